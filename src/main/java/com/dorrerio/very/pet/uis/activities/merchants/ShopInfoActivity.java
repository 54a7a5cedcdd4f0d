/*
 * Shows a form for adding a new commodity or editing an existing one, and submits it to the
 * server. The id read from the intent decides the mode, with -1 meaning new: edit mode loads the
 * details and fills the form, and the button label and success text change to match. On submit,
 * the fields are checked first. Any local cover or gallery image is then uploaded, the returned
 * URLs are swapped in for the local paths, and the form is posted. The fields commodityId,
 * coverImg and uploadAdapter hold the state that these steps share.
 */
package com.dorrerio.very.pet.uis.activities.merchants;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

import com.google.gson.JsonElement;
import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.entities.CommodityDetailsEntity;
import com.dorrerio.very.pet.nets.AliUpload;
import com.dorrerio.very.pet.nets.CustomApiCallback;
import com.dorrerio.very.pet.nets.NetService;
import com.dorrerio.very.pet.uis.adapters.BaseAdapterWithHF;
import com.dorrerio.very.pet.uis.adapters.UploadImageAdapter;
import com.dorrerio.very.pet.uis.widgets.FullyGridLayoutManager;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.dorrerio.very.pet.utils.DealScrollRecyclerView;
import com.dorrerio.very.pet.utils.PictureSelectorUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateLoadingActivity;
import com.leo.afbaselibrary.utils.GlideUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品信息
 */
public class ShopInfoActivity extends BaseStateLoadingActivity implements AliUpload.OnUploadCompletedListener {

    @BindView(R.id.pre_v_right)
    TextView preVRight;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_sorting)
    EditText etSorting;
    @BindView(R.id.et_introduce)
    EditText etIntroduce;
    @BindView(R.id.img_cover)
    ImageView imgCover;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.rv_images)
    RecyclerView rvImages;
    @BindView(R.id.tv_pic_number)
    TextView tvPicNumber;
    @BindView(R.id.tv_covertips)
    TextView tvCovertips;
    @BindView(R.id.tv_text_length)
    TextView tvTextLength;

    private UploadImageAdapter uploadAdapter;

    /**
     * Stays -1 for a new commodity. Both the request parameters and the text shown depend on this
     * sentinel.
     */
    private long commodityId = -1;//商品id
    private CommodityDetailsEntity commodityDetailsEntitys;
    /**
     * Holds a hosted URL starting with "http", a local absolute path that still needs uploading,
     * or an empty string or null when no cover is set.
     */
    private String coverImg;

    @Override
    public int getContentViewId() {
        return R.layout.activity_shop_info;
    }

    @Override
    protected String getTitleText() {
        // commodityId is set here as a side effect. initViews and loadData read it, so the code
        // relies on this method running before them.
        commodityId = getIntent().getLongExtra("value_1", -1);
        return commodityId == -1 ? "新增商品" : "商品信息";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        preVRight.setTextColor(0xff009742);
        preVRight.setText(commodityId == -1 ? "提交" : "保存");


        uploadAdapter = new UploadImageAdapter(this);
        // The limit of 9 matches the "/9" counters and the remaining-slot count passed to the
        // picker.
        uploadAdapter.setMaxCount(9);
        DealScrollRecyclerView.getInstance().dealAdapter(uploadAdapter, rvImages, new FullyGridLayoutManager(this, 3));
        uploadAdapter.setOnItemClickListener(new BaseAdapterWithHF.OnItemClickListener<Object>() {
            @Override
            public void onItemClick(View view, int position, Object object, BaseAdapterWithHF<Object> adapter) {
                // beFastClick drops repeated taps.
                if (beFastClick()) return;
                if (view.getId() == R.id.img_delete) {
                    uploadAdapter.deleteItemData(object);
                    tvPicNumber.setText(String.format("请上传商品图片（%s/9)", uploadAdapter.getItemRealCount()));
                } else if (position >= uploadAdapter.getItemCount() - uploadAdapter.getFooterCount()) {
                    showPictureSelector(uploadAdapter.getMaxCount() - uploadAdapter.getItemRealCount());
                }
            }

        });
        //监听输入框变化
        etIntroduce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current introduction length against the 200-character counter.
                tvTextLength.setText(String.format("%s/200", s.length()));
            }
        });

        //监听输入框变化
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Limits price input to one decimal point and two fraction digits.
                decimal(s);
            }
        });


    }


    /**
     * Copies the loaded details into the form, so it must only run after commodityDetailsEntitys
     * is set. A blank cover leaves coverImg unset, which blocks submit until one is picked.
     */
    private void UpdateUI() {
        etName.setText(CommonUtil.getNotNullStr(commodityDetailsEntitys.getName()));
        etPrice.setText(CommonUtil.getTwoMoney(commodityDetailsEntitys.getPrice()));
        etSorting.setText(String.format("%s", commodityDetailsEntitys.getSort()));
        etIntroduce.setText(CommonUtil.getNotNullStr(commodityDetailsEntitys.getIntro()));
        if (!TextUtils.isEmpty(commodityDetailsEntitys.getCover())) {
            coverImg = commodityDetailsEntitys.getCover();
            imgDelete.setVisibility(View.VISIBLE);
            tvCovertips.setText(String.format("请上传封面图片（%s/1）", 1));
            GlideUtils.loadImage(this, commodityDetailsEntitys.getCover(), true, imgCover);
        }
        // Existing gallery images arrive as one string, which is split into a list. They join the
        // adapter as hosted URLs, so the upload step skips them.
        uploadAdapter.addDatas(CommonUtil.splitToList(commodityDetailsEntitys.getImages()));
        tvPicNumber.setText(String.format("请上传商品图片（%s/9)", uploadAdapter.getItemRealCount()));
    }


    @Override
    protected void loadData() {
        // New commodities have nothing to fetch and go straight to the loaded state.
        if (commodityId != -1) {
            NetService.getInstance().commodityDetails(commodityId)
                    .compose(bindLifeCycle())
                    .subscribe(new CustomApiCallback<CommodityDetailsEntity>() {
                        @Override
                        protected void onResultError(ApiException ex) {
                            showToast(ex.getDisplayMessage());
                            loadingComplete(3);
                        }

                        @Override
                        protected void onResultNext(CommodityDetailsEntity result) {
                            commodityDetailsEntitys = result;
                            UpdateUI();
                            loadingComplete(0);
                        }
                    });
        } else {
            loadingComplete(0);
        }
    }

    @OnClick({R.id.img_cover, R.id.img_delete, R.id.pre_v_right})
    public void onViewClicked(View view) {
        if (beFastClick()) return;
        switch (view.getId()) {
            case R.id.img_cover:
                seleteCoverImg();
                break;
            case R.id.img_delete:
                // Clearing coverImg makes the submit check below refuse to proceed until a new
                // cover is chosen.
                coverImg = "";
                tvCovertips.setText(String.format("请上传封面图片（%s/1）", 0));
                imgDelete.setVisibility(View.GONE);
                imgCover.setImageResource(R.drawable.ic_add_auth_img);
                break;
            case R.id.pre_v_right:
                // Each check shows one message and stops at the first failure. The order is name,
                // price, sort, introduction, cover, then at least one gallery image.
                if (CommonUtil.editTextIsEmpty(etName)) {
                    showToast("请输入商品名称");
                    return;
                }
                if (CommonUtil.editTextIsEmpty(etPrice)) {
                    showToast("请输入商品价格");
                    return;
                }
                if (CommonUtil.editTextIsEmpty(etSorting)) {
                    showToast("请输入商品排序");
                    return;
                }
                if (CommonUtil.editTextIsEmpty(etIntroduce)) {
                    showToast("请输入详情介绍");
                    return;
                }
                if (TextUtils.isEmpty(coverImg)) {
                    showToast("请上传封面图片");
                    return;
                }
                if ((uploadAdapter.getItemRealCount() == 0)) {
                    showToast("请上传图片");
                    return;
                }
                uploadpictures();
                break;
        }
    }

    private void uploadpictures() {
        List<File> paths = new ArrayList<>();
        // Only a cover without the "http" prefix is a local file. It goes first in paths because
        // uploadSuccess reads it from the first result.
        if (!coverImg.startsWith("http")) {
            paths.add(new File(coverImg));
        }
        paths.addAll(uploadAdapter.getUploadDatas());
        showProgressDialog(getString(R.string.wait));
        // An empty list only happens when editing with every image already hosted. The hosted
        // images left in the list are then sent unchanged.
        if (paths.size() != 0) {
            NetService.getInstance().uploadFilesByAli(this, paths, this);
        } else {
            // Sends the adapter's full list as the images parameter, and coverImg stays the hosted
            // URL it already holds.
            submit(CommonUtil.joinListToString(uploadAdapter.getAllDatas()));
        }
    }

    private void seleteCoverImg() {
        // The RxBus event handler is empty, so the result comes only through cropAfter.
        PictureSelectorUtil.showPictureSelectorSingle(ShopInfoActivity.this, true, true, new RxBusResultDisposable<ImageRadioResultEvent>() {
            @Override
            protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {

            }
        }, new IRadioImageCheckedListener() {
            @Override
            public void cropAfter(Object t) {
                File file = (File) t;
                // The absolute path lacks "http", which marks the cover for upload on submit.
                coverImg = file.getAbsolutePath();
                imgDelete.setVisibility(View.VISIBLE);
                tvCovertips.setText(String.format("请上传封面图片（%s/1）", 1));
                GlideUtils.loadImage(ShopInfoActivity.this, new File(coverImg != null ? coverImg : ""), true, imgCover);
            }

            @Override
            public boolean isActivityFinish() {
                return true;
            }
        });
    }

    /**
     * Receives the images already joined into one string. coverImg must hold a hosted value by
     * now, either loaded or replaced in uploadSuccess.
     */
    private void submit(String images) {

        showProgressDialog(getString(R.string.wait));
        Map<String, Object> params = new HashMap<>();
        if (commodityId != -1) {
            params.put("commodityId", commodityId);
        }
        params.put("cover", coverImg);
        params.put("name", CommonUtil.getEditText(etName));
        // Converts the price to a whole number of hundredths: "12.5" becomes 1250. Any digits past
        // the second decimal are cut off by longValue.
        params.put("price", new BigDecimal(CommonUtil.getEditText(etPrice)).multiply(new BigDecimal(100)).longValue());
        params.put("sort", CommonUtil.getEditText(etSorting));
        params.put("images", images);
        params.put("intro", CommonUtil.getEditText(etIntroduce));

        NetService.getInstance().commodity(params)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(JsonElement result) {
                        hideProgress();
                        Bundle bundle = new Bundle();
                        // The success page's text depends on mode. RESULT_OK tells the caller that
                        // the data changed before this screen closes.
                        bundle.putString("value_1", commodityId == -1 ? "申请新增商品" : "修改商品信息");
                        startActivity(SuccessfulTipActivity.class, bundle);
                        setResult(RESULT_OK);
                        finish();

                    }
                });
    }


    @Override
    public void uploadSuccess(List<String> result) {
        List<String> images = new ArrayList<>();
        int k = 0;
        if (!coverImg.startsWith("http")) {
            coverImg = result.get(k++);
        }
        for (Object img : uploadAdapter.getDatas()) {
            String image = img.toString();
            if (TextUtils.isEmpty(image) || image.startsWith("http")) {
                images.add(image);
            } else {
                images.add(result.get(k++));
            }
        }
        submit(CommonUtil.joinListToString(images));
    }

    @Override
    public void uploadFailed(ApiException ex) {
        hideProgress();
        showToast(ex.getDisplayMessage());
    }

    private void showPictureSelector(int maxSize) {
        PictureSelectorUtil.showPictureSelectorMultiple(this, maxSize, true, new RxBusResultDisposable<ImageMultipleResultEvent>() {
            @Override
            protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                ArrayList<String> mediaList = PictureSelectorUtil.convertMultipleResultToPath(imageMultipleResultEvent);
                // An empty selection leaves the adapter and counter unchanged.
                if (mediaList.size() > 0) {
                    uploadAdapter.addDatas(mediaList);
                    tvPicNumber.setText(String.format("商品图片（%s/9)", uploadAdapter.getItemRealCount()));
                }
            }
        });
    }

    /**
     * Changes the Editable in place, which makes afterTextChanged call this method again until no
     * rule applies. A leading "." becomes "0.". If a second "." appears, the last character is
     * deleted, which assumes the extra dot was typed at the end.
     */
    public void decimal(Editable s) {
        if (s == null) {
            return;
        }
        if (s.toString().startsWith(".")) {
            s.insert(0, "0");
        }
        if (s.toString().contains(".")) {
            if (s.toString().lastIndexOf(".") != s.toString().indexOf(".")) {
                s.delete(s.toString().length() - 1, s.toString().length());
            }
        }
        int index = s.toString().indexOf(".");
        // A return here means there is no decimal point, so no fraction limit applies.
        if (index <= 0) {
            return;
        }
        int length = s.toString().length();
        // Drops the third fraction digit: "1.234" has index 1 and length 5, so 5 - 1 - 1 = 3 > 2
        // and the text becomes "1.23". Longer pastes shrink one character per call through the
        // repeated watcher calls.
        if (length - index - 1 > 2) {
            s.delete(index + 3, index + 4);
        }
    }
}
