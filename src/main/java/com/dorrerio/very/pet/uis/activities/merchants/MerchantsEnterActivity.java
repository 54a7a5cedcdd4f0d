/*
 * Collects a merchant's application (name, contact phone, opening days and hours, map location,
 * categories, introduction, a cover image, up to nine shop photos, two ID card images and a
 * licence image) and sends it through NetService.joinShop. When the intent's boolean extra
 * "value_1" is true, loadData fetches the existing shop record and UpdateUI fills every field from
 * it, so images already on the server arrive as "http" URLs. On the title bar's right-hand button,
 * onViewClicked checks the fields in a fixed order, then uploadpictures uploads only the local
 * image paths; uploadSuccess writes the returned keys back into the same fields in the same order
 * and calls submit. Pickers, the hours dialog and child activities write into shared fields that
 * submit reads later.
 */
package com.dorrerio.very.pet.uis.activities.merchants;

import android.content.Intent;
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
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

import com.google.gson.JsonElement;
import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.constants.Constants;
import com.dorrerio.very.pet.entities.RegionEntity;
import com.dorrerio.very.pet.entities.ShopInfoEntity;
import com.dorrerio.very.pet.nets.AliUpload;
import com.dorrerio.very.pet.nets.CustomApiCallback;
import com.dorrerio.very.pet.nets.NetService;
import com.dorrerio.very.pet.uis.activities.AgreementActivity;
import com.dorrerio.very.pet.uis.activities.map.PlaceSearchActivity;
import com.dorrerio.very.pet.uis.adapters.UploadImageAdapter;
import com.dorrerio.very.pet.uis.dialogs.BusinessHoursDialog;
import com.dorrerio.very.pet.uis.widgets.FullyGridLayoutManager;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.dorrerio.very.pet.utils.DealScrollRecyclerView;
import com.dorrerio.very.pet.utils.PictureSelectorUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateLoadingActivity;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.utils.TimeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements AliUpload.OnUploadCompletedListener so that uploadFilesByAli can report back to
 * uploadSuccess or uploadFailed on this same instance.
 */
public class MerchantsEnterActivity extends BaseStateLoadingActivity implements AliUpload.OnUploadCompletedListener {
    @BindView(R.id.pre_v_right)
    TextView preVRight;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_business_time)
    TextView tvBusinessTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_classification)
    TextView tvClassification;
    @BindView(R.id.et_introduce)
    EditText etIntroduce;

    @BindView(R.id.img_cover)
    ImageView imgCover;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.tv_covertips)
    TextView tvCovertips;
    /**
     * Holds one of four things: null before any pick, an "http" URL loaded from the shop record, a
     * local absolute path after cropping, or an upload key after uploadSuccess. The delete button
     * sets it to "".
     */
    private String coverImg;

    @BindView(R.id.rv_images)
    RecyclerView rvImages;
    /**
     * Shop photo list, capped at 9 in initViews; it mixes remote URLs and local paths in the same
     * way as coverImg.
     */
    private UploadImageAdapter uploadAdapter;
    @BindView(R.id.tv_pic_number)
    TextView tvPicNumber;

    /**
     * First of the two ID images; submit joins it with covercard2 into "businessIdCards". It takes
     * the same kinds of value as coverImg.
     */
    private String covercard1;
    @BindView(R.id.img_delete1)
    ImageView imgDelete1;
    @BindView(R.id.img_card1)
    ImageView imgCard1;
    @BindView(R.id.tv_card1)
    TextView tvCard1;

    /**
     * Second ID image, joined after covercard1 with a comma in submit.
     */
    private String covercard2;
    @BindView(R.id.img_delete2)
    ImageView imgDelete2;
    @BindView(R.id.img_card2)
    ImageView imgCard2;
    @BindView(R.id.tv_card2)
    TextView tvCard2;

    /**
     * Licence image, sent on its own as "businessLicense".
     */
    private String covercard3;
    @BindView(R.id.img_delete3)
    ImageView imgDelete3;
    @BindView(R.id.img_card3)
    ImageView imgCard3;
    @BindView(R.id.tv_card3)
    TextView tvCard3;

    @BindView(R.id.tv_text_length)
    TextView tvTextLength;

    /**
     * Set from the shop record in UpdateUI or from the PlaceSearchActivity result; both stay 0.0
     * until one of those runs.
     */
    private double longitude, latitude;
    /**
     * Comma-separated category ids and comma-separated distinct parent codes, filled by UpdateUI
     * or by the ClassificationListActivity result and sent unchanged.
     */
    private String classifyIds, classifyParentCodes;
    /**
     * Created on first use in showTimeDialog and reused on later taps.
     */
    private BusinessHoursDialog businessHoursDialog;
    /**
     * Weekdays stored as 1 to 7; the dialog's zero-based values get 1 added before they are stored
     * here.
     */
    private int startWeek, endWeek;
    /**
     * Raw time values from the dialog or the record, sent unchanged; only the display adds
     * timeOffset.
     */
    private long startTime, endTime;
    List<String> weekNames = new ArrayList<>();
    /**
     * Assigned only in getTitleText, so initViews, loadData and submit read it only after that
     * call has run.
     */
    private boolean beModify;
    /**
     * Set only when the shopInfo request succeeds; UpdateUI reads it without a null check.
     */
    private ShopInfoEntity shopInfoEntitys;
    // Offset added to the stored opening times before formatting them as hours and minutes
    private static final long timeOffset = 16 * 60 * 60 * 1000;

    @Override
    protected String getTitleText() {
        // Reads the mode flag as a side effect of building the title, so the same value chooses
        // both the title and the button text.
        beModify = getIntent().getBooleanExtra("value_1", false);
        return beModify ? "修改商家信息" : "商家入驻";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        preVRight.setTextColor(0xFF009742);
        // The button label depends on the mode; both labels lead to the same validation and submit
        // path.
        preVRight.setText(beModify ? "提交" : "保存");

        uploadAdapter = new UploadImageAdapter(this);
        // Nine matches the "/9" counter labels written after every add, delete and load.
        uploadAdapter.setMaxCount(9);
        // Shows the photos in a three-column grid inside the scrolling page.
        DealScrollRecyclerView.getInstance().dealAdapter(uploadAdapter, rvImages, new FullyGridLayoutManager(this, 3));
        uploadAdapter.setOnItemClickListener((view, postion, itemData, holder) -> {
            // A repeated tap that beFastClick flags does nothing, so one tap cannot open two
            // pickers or delete twice.
            if (beFastClick()) {
                return;
            }
            if (view.getId() == R.id.img_delete) {
                uploadAdapter.deleteItemData(itemData);
                tvPicNumber.setText(String.format("商家图片（%s/9)", uploadAdapter.getItemRealCount()));
            } else if (postion >= uploadAdapter.getItemCount() - uploadAdapter.getFooterCount()) {
                showPictureSelector(uploadAdapter.getMaxCount() - uploadAdapter.getItemRealCount());
            }
        });
        etIntroduce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 200, e.g. "37/200"; this watcher only displays the
                // count and does not trim the text.
                tvTextLength.setText(String.format("%s/200", s.length()));
            }
        });
    }

    /**
     * Copies shopInfoEntitys into every field and into the shared state used by submit; it needs
     * uploadAdapter from initViews and a non-null shopInfoEntitys.
     */
    private void UpdateUI() {
        // Cleared first so that a second call does not append a second set of seven names.
        weekNames.clear();
        weekNames.add("周一");
        weekNames.add("周二");
        weekNames.add("周三");
        weekNames.add("周四");
        weekNames.add("周五");
        weekNames.add("周六");
        weekNames.add("周日");
        etName.setText(CommonUtil.getNotNullStr(shopInfoEntitys.getName()));
        etPhone.setText(CommonUtil.getNotNullStr(shopInfoEntitys.getContact()));
        // weekStart and weekEnd run 1 to 7 and index the list from zero, so 1 shows the first
        // entry and 7 the last. A value outside 1..7 throws IndexOutOfBoundsException. timeOffset
        // adds 57,600,000 ms before formatting.
        tvBusinessTime.setText(String.format("%s至%s  %s-%s", weekNames.get(shopInfoEntitys.getWeekStart() - 1)
                , weekNames.get(shopInfoEntitys.getWeekEnd() - 1)
                , TimeUtil.getHmTime(shopInfoEntitys.getTimeStart() + timeOffset)
                , TimeUtil.getHmTime(shopInfoEntitys.getTimeEnd() + timeOffset)));

        // The raw values are stored without timeOffset, so saving an unchanged form sends back
        // exactly what was loaded.
        startWeek = shopInfoEntitys.getWeekStart();
        endWeek = shopInfoEntitys.getWeekEnd();
        startTime = shopInfoEntitys.getTimeStart();
        endTime = shopInfoEntitys.getTimeEnd();

        tvAddress.setText(CommonUtil.getNotNullStr(shopInfoEntitys.getAddress()));
        longitude = shopInfoEntitys.getLongitude();
        latitude = shopInfoEntitys.getLatitude();
        // Builds the id list and the name list in step, with the parent codes gathered in a set.
        List<ShopInfoEntity.ClassifyBean> classifys = shopInfoEntitys.getClassify();
        StringBuilder uses = new StringBuilder();
        StringBuilder useNames = new StringBuilder();

        // The set drops duplicates. Classify items with ids 3 and 7 that share parent "A" give
        // classifyIds "3,7" and classifyParentCodes "A". The order of several distinct codes
        // follows HashSet iteration, not the order in the record.
        Set<String> parentCodes = new HashSet<>();
        for (ShopInfoEntity.ClassifyBean classifyBean : classifys) {
            // A comma goes before every element except the first, and into both builders, so ids
            // and names stay aligned.
            if (uses.length() > 0) {
                uses.append(",");
                useNames.append(",");
            }
            uses.append(classifyBean.getClassifyId());
            useNames.append(classifyBean.getClassifyName());
            parentCodes.add(classifyBean.getParentClassifyCode());
        }

        StringBuilder parentCodeSb = new StringBuilder();
        for (String parentCode : parentCodes) {
            if (parentCodeSb.length() > 0) {
                parentCodeSb.append(",");
            }
            parentCodeSb.append(parentCode);
        }
        classifyIds = uses.toString();
        tvClassification.setText(CommonUtil.getNotNullStr(useNames.toString()));
        classifyParentCodes = parentCodeSb.toString();
        etIntroduce.setText(CommonUtil.getNotNullStr(shopInfoEntitys.getIntro()));
        // The cover fields change only when the record has a cover; otherwise coverImg keeps its
        // null and save stops on the cover check.
        if (!TextUtils.isEmpty(shopInfoEntitys.getCover())) {
            coverImg = shopInfoEntitys.getCover();
            imgDelete.setVisibility(View.VISIBLE);
            tvCovertips.setText(String.format("请上传封面图片（%s/1）", 1));
            GlideUtils.loadImage(this, shopInfoEntitys.getCover(), true, imgCover);
        }

        // The stored image list is split into entries and added as remote URLs; the counter is
        // updated right after.
        uploadAdapter.addDatas(CommonUtil.splitToList(shopInfoEntitys.getImages()));
        tvPicNumber.setText(String.format("商家图片（%s/9)", uploadAdapter.getItemRealCount()));
        if (!TextUtils.isEmpty(shopInfoEntitys.getBusinessIdCards())) {
            // The record keeps both ID images in one comma-separated string, the format submit
            // builds: index 0 fills the first slot and index 1 the second. A string with only one
            // entry leaves covercard2 unset.
            String[] idCards = shopInfoEntitys.getBusinessIdCards().split(",");
            if (idCards.length > 0) {
                covercard1 = idCards[0];
                imgDelete1.setVisibility(View.VISIBLE);
                tvCard1.setText(String.format("请上传身份证正面（%s/1）", 1));
                GlideUtils.loadImage(this, idCards[0], true, imgCard1);
            }
            if (idCards.length > 1) {
                covercard2 = idCards[1];
                imgDelete2.setVisibility(View.VISIBLE);
                tvCard2.setText(String.format("请上传身份证反面（%s/1）", 1));
                GlideUtils.loadImage(this, idCards[1], true, imgCard2);
            }
        }
        if (!TextUtils.isEmpty(shopInfoEntitys.getBusinessLicense())) {
            covercard3 = shopInfoEntitys.getBusinessLicense();
            imgDelete3.setVisibility(View.VISIBLE);
            tvCard3.setText(String.format("请上传营业执照（%s/1）", 1));
            GlideUtils.loadImage(this, shopInfoEntitys.getBusinessLicense(), true, imgCard3);
        }
    }

    @Override
    protected void loadData() {
        // In modify mode the screen finishes loading only after the record arrives. A failure
        // shows the message and calls loadingComplete with a different state code, and UpdateUI
        // does not run.
        if (beModify) {
            NetService.getInstance().shopInfo()
                    .compose(bindLifeCycle())
                    .subscribe(new CustomApiCallback<ShopInfoEntity>() {
                        @Override
                        protected void onResultError(ApiException ex) {
                            showToast(ex.getDisplayMessage());
                            loadingComplete(3);
                        }

                        @Override
                        protected void onResultNext(ShopInfoEntity data) {
                            shopInfoEntitys = data;
                            UpdateUI();
                            loadingComplete(0);
                        }
                    });
        } else {
            // In new-entry mode there is nothing to fetch, so loading completes at once with an
            // empty form.
            loadingComplete(0);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_merchants_enter;
    }

    @OnClick({R.id.img_card1, R.id.img_card2, R.id.img_card3, R.id.tv_business_time, R.id.tv_address, R.id.tv_classification, R.id.img_cover, R.id.pre_v_right, R.id.img_delete, R.id.tv_cooperation, R.id.img_delete1, R.id.img_delete2, R.id.img_delete3, R.id.tv_responsibility})
    public void onViewClicked(View view) {
        // The same repeated-tap guard as the photo list covers every view bound below.
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_card1:
                seleteCoverImg1();
                break;
            case R.id.img_card2:
                seleteCoverImg2();
                break;
            case R.id.img_card3:
                seleteCoverImg3();
                break;
            case R.id.tv_business_time:
                showTimeDialog();
                break;
            case R.id.tv_address:
                // Request code 4002 comes back through onActivityResult and then onLocationResult.
                startActivityForResult(PlaceSearchActivity.class, 4002);
                break;
            case R.id.tv_classification:
                // Passes the current comma-separated ids as "value_1"; the result comes back under
                // request code 4001.
                Bundle data = new Bundle();
                data.putString("value_1", classifyIds);
                startActivityForResult(ClassificationListActivity.class, 4001, data);
                break;
            case R.id.img_cover:
                seleteCoverImg();
                break;
            case R.id.pre_v_right:
                // Checks run top to bottom and stop at the first failure with its own toast. The
                // checks then on the images guarantee that all four image fields are non-empty
                // when uploadpictures runs.
                if (CommonUtil.editTextIsEmpty(etName)) {
                    showToast("请输入名称");
                    return;
                } else if (CommonUtil.editTextIsEmpty(etPhone)) {
                    showToast("请输入联系电话");
                    return;
                } else if (CommonUtil.editTextIsEmpty(tvBusinessTime)) {
                    showToast("请选择营业时间");
                    return;
                } else if (CommonUtil.editTextIsEmpty(tvAddress)) {
                    showToast("请选择位置");
                    return;
                } else if (CommonUtil.editTextIsEmpty(tvClassification)) {
                    showToast("请选择分类");
                    return;
                } else if (CommonUtil.editTextIsEmpty(etIntroduce)) {
                    showToast("请输入介绍");
                    return;
                } else if (TextUtils.isEmpty(coverImg)) {
                    showToast("请上传封面图片");
                    return;
                } else if (uploadAdapter.getItemRealCount() == 0) {
                    showToast("请上传图片");
                    return;
                } else if (TextUtils.isEmpty(covercard1)) {
                    showToast("请上传身份证正面");
                    return;
                } else if (TextUtils.isEmpty(covercard2)) {
                    showToast("请上传身份证反面");
                    return;
                } else if (TextUtils.isEmpty(covercard3)) {
                    showToast("请上传营业执照");
                    return;
                }
                // Reached only when every check passes; uploadpictures calls startsWith on the
                // four image fields and depends on this.
                uploadpictures();
                break;
            case R.id.img_delete:
                // Reset to "" rather than null; TextUtils.isEmpty treats both alike, so save stops
                // until a new cover is picked.
                coverImg = "";
                tvCovertips.setText(String.format("请上传封面图片（%s/1）", 0));
                imgDelete.setVisibility(View.GONE);
                imgCover.setImageResource(R.drawable.ic_add_auth_img);
                break;
            case R.id.img_delete1:
                covercard1 = "";
                tvCard1.setText(String.format("请上传身份证正面（%s/1）", 0));
                imgDelete1.setVisibility(View.GONE);
                imgCard1.setImageResource(R.drawable.ic_add_auth_img);
                break;
            case R.id.img_delete2:
                covercard2 = "";
                tvCard2.setText(String.format("请上传身份证反面（%s/1）", 0));
                imgDelete2.setVisibility(View.GONE);
                imgCard2.setImageResource(R.drawable.ic_add_auth_img);
                break;
            case R.id.img_delete3:
                covercard3 = "";
                tvCard3.setText(String.format("请上传营业执照（%s/1）", 0));
                imgDelete3.setVisibility(View.GONE);
                imgCard3.setImageResource(R.drawable.ic_add_auth_img);
                break;
            case R.id.tv_cooperation:
                AgreementActivity.start(this, Constants.AgreementType.COOPERATION_AGREEMENT);
                break;
            case R.id.tv_responsibility:
                AgreementActivity.start(this, Constants.AgreementType.EXEMPTION_AGREEMENT);
                break;
        }
    }

    private void uploadpictures() {
        List<File> files = new ArrayList<>();
        // A value starting with "http" is already on the server; anything else is taken as a local
        // path. Files are added in a fixed order (cover, card 1, card 2, card 3, then the
        // adapter's upload items), and uploadSuccess reads the keys back in that same order.
        if (!coverImg.startsWith("http")) {
            files.add(new File(coverImg));
        }
        if (!covercard1.startsWith("http")) {
            files.add(new File(covercard1));
        }
        if (!covercard2.startsWith("http")) {
            files.add(new File(covercard2));
        }
        if (!covercard3.startsWith("http")) {
            files.add(new File(covercard3));
        }
        files.addAll(uploadAdapter.getUploadDatas());
        // Shown before the branch so both paths have a progress dialog; submit shows it again, and
        // hideProgress runs on the result.
        showProgressDialog(getString(R.string.wait));
        // No files means nothing is local, so the images left in the list are submitted as they
        // are, without an upload round trip.
        if (files.size() != 0) {
            NetService.getInstance().uploadFilesByAli(this, files, this);
        } else {
            // With nothing local, every adapter entry is already a URL, so the full list is joined
            // and submitted directly.
            submit(CommonUtil.joinListToString(uploadAdapter.getAllDatas()));
        }
    }

    private void showTimeDialog() {
        if (businessHoursDialog == null) {
            // The dialog reports zero-based weekdays; adding 1 stores 1 to 7, so a weekStart of 0
            // becomes 1, which UpdateUI shows as the first entry of weekNames.
            businessHoursDialog = new BusinessHoursDialog(this, (hours, weekStart, weekEnd, startTime1, endTime1) -> {
                MerchantsEnterActivity.this.startWeek = weekStart + 1;
                MerchantsEnterActivity.this.endWeek = weekEnd + 1;
                MerchantsEnterActivity.this.startTime = startTime1;
                MerchantsEnterActivity.this.endTime = endTime1;
                // The dialog supplies the display text; the save check only tests that this text
                // is non-empty.
                MerchantsEnterActivity.this.tvBusinessTime.setText(hours);
            });
        }
        businessHoursDialog.show();
    }

    private void seleteCoverImg() {
        // The cover picker crops, so the chosen file arrives in cropAfter and the onEvent callback
        // is left empty.
        PictureSelectorUtil.showPictureSelectorSingle(this, true, true, new RxBusResultDisposable<ImageRadioResultEvent>() {
            @Override
            protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
            }
        }, new IRadioImageCheckedListener() {
            @Override
            public boolean isActivityFinish() {
                return true;
            }

            @Override
            public void cropAfter(Object cropFile) {
                File file = (File) cropFile;
                // A new local path replaces any URL from the record, so the next save uploads the
                // cover again.
                MerchantsEnterActivity.this.coverImg = file.getAbsolutePath();
                imgDelete.setVisibility(View.VISIBLE);
                tvCovertips.setText(String.format("请上传封面图片（%s/1）", 1));
                GlideUtils.loadImage(MerchantsEnterActivity.this, new File(coverImg == null ? "" : coverImg), true, imgCover);
            }
        });
    }

    /**
     * Builds the joinShop request from the current fields. images is the comma-joined photo list
     * and every image field here should already hold a URL or an upload key.
     */
    private void submit(String images) {
        showProgressDialog(getString(R.string.wait));
        Map<String, Object> params = new HashMap<>();
        params.put("name", CommonUtil.getEditText(etName));
        params.put("contact", CommonUtil.getEditText(etPhone));
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("address", CommonUtil.getEditText(tvAddress));
        params.put("classifyIds", classifyIds);
        params.put("parentClassifyCodes", classifyParentCodes);
        params.put("intro", CommonUtil.getEditText(etIntroduce));
        params.put("cover", coverImg);
        params.put("images", images);
        params.put("weekStart", startWeek);
        params.put("weekEnd", endWeek);
        params.put("timeStart", startTime);
        params.put("timeEnd", endTime);
        // Both ID images travel in one field joined by a comma, the format that UpdateUI splits on
        // load.
        params.put("businessIdCards", covercard1 + "," + covercard2);
        params.put("businessLicense", covercard3);
        NetService.getInstance().joinShop(params)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(JsonElement data) {
                        hideProgress();
                        Bundle bundle = new Bundle();
                        bundle.putString("value_1", beModify ? "申请修改信息" : "入驻申请");
                        // On success it opens the tip screen with a mode-specific label and closes
                        // this screen so the form cannot be sent twice from here.
                        startActivity(SuccessfulTipActivity.class, bundle);
                        finish();
                    }
                });
    }

    /**
     * Replaces each local value with the next key, in the order uploadpictures added the files.
     * For example, with a local cover, a URL card 1, a local card 2, a URL card 3 and photos [URL,
     * local], the keys go to the cover, card 2 and the second photo.
     */
    @Override
    public void uploadSuccess(List<String> keys) {
        int keyIndex = 0;
        List<String> images = new ArrayList<>();
        if (!coverImg.startsWith("http")) {
            coverImg = keys.get(keyIndex++);
        }
        if (!covercard1.startsWith("http")) {
            covercard1 = keys.get(keyIndex++);
        }
        if (!covercard2.startsWith("http")) {
            covercard2 = keys.get(keyIndex++);
        }
        if (!covercard3.startsWith("http")) {
            covercard3 = keys.get(keyIndex++);
        }
        for (Object imgPath : uploadAdapter.getDatas()) {
            String imgStr = imgPath.toString();
            // Empty entries and URLs keep their value and use no key; each other entry uses the
            // next key, keeping the photo order intact.
            if (TextUtils.isEmpty(imgStr) || imgStr.startsWith("http")) {
                images.add(imgStr);
            } else {
                images.add(keys.get(keyIndex++));
            }
        }
        submit(CommonUtil.joinListToString(images));
    }

    @Override
    public void uploadFailed(ApiException e) {
        // The fields still hold their local paths, so pressing save again retries the whole
        // upload.
        hideProgress();
        showToast(e.getDisplayMessage());
    }

    /**
     * Opens a single-image gallery with cropping; each crop adds one photo.
     */
    private void showPictureSelector(int maxNumber) {
        PictureSelectorUtil.showPictureSelectorSingleGalleryCrop(this, true, new RxBusResultDisposable<ImageRadioResultEvent>() {
            @Override
            protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {

            }
        }, new IRadioImageCheckedListener() {
            @Override
            public boolean isActivityFinish() {
                return true;
            }

            @Override
            public void cropAfter(Object cropFile) {
                File file = (File) cropFile;
                // The absolute path of the cropped file is appended as a local entry, to be
                // uploaded on save.
                uploadAdapter.addData(file.getAbsolutePath());
                tvPicNumber.setText(String.format("商家图片（%s/9)", uploadAdapter.getItemRealCount()));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child activity leaves the categories and location as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 4001:
                // The category screen returns ids in "value_1", display names in "value_2" and
                // parent codes in "value_3", matching the three fields UpdateUI fills.
                classifyIds = data.getStringExtra("value_1");
                tvClassification.setText(data.getStringExtra("value_2"));
                classifyParentCodes = data.getStringExtra("value_3");
                break;
            case 4002:
                // The place search returns a RegionEntity parcel under "value_1"; a null is
                // ignored in onLocationResult.
                RegionEntity region = data.getParcelableExtra("value_1");
                onLocationResult(region);
                break;
        }
    }

    /**
     * Updates the address text and coordinates together so that submit sends a matching pair; a
     * null region changes nothing.
     */
    public void onLocationResult(RegionEntity data) {
        if (data == null)
            return;
        tvAddress.setText(data.getAddress());
        longitude = data.getLongitude();
        latitude = data.getLatitude();
    }

    /**
     * The ID picker for the first card does not crop, so the result comes through onEvent as the
     * original path and cropAfter stays empty.
     */
    private void seleteCoverImg1() {
        PictureSelectorUtil.showPictureSelectorSingle(this, true, false, new RxBusResultDisposable<ImageRadioResultEvent>() {
            @Override
            protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                MerchantsEnterActivity.this.covercard1 = imageRadioResultEvent.getResult().getOriginalPath();
                imgDelete1.setVisibility(View.VISIBLE);
                tvCard1.setText(String.format("请上传身份证正面（%s/1）", 1));
                GlideUtils.loadImage(MerchantsEnterActivity.this, new File(covercard1 == null ? "" : covercard1), true, imgCard1);
            }
        }, new IRadioImageCheckedListener() {
            @Override
            public boolean isActivityFinish() {
                return true;
            }

            @Override
            public void cropAfter(Object cropFile) {
            }
        });
    }

    /**
     * Same flow as seleteCoverImg1, writing covercard2 and the second card views.
     */
    private void seleteCoverImg2() {
        PictureSelectorUtil.showPictureSelectorSingle(this, true, false, new RxBusResultDisposable<ImageRadioResultEvent>() {
            @Override
            protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                MerchantsEnterActivity.this.covercard2 = imageRadioResultEvent.getResult().getOriginalPath();
                imgDelete2.setVisibility(View.VISIBLE);
                tvCard2.setText(String.format("请上传身份证反面（%s/1）", 1));
                GlideUtils.loadImage(MerchantsEnterActivity.this, new File(covercard2 == null ? "" : covercard2), true, imgCard2);
            }
        }, new IRadioImageCheckedListener() {
            @Override
            public boolean isActivityFinish() {
                return true;
            }

            @Override
            public void cropAfter(Object cropFile) {
            }
        });
    }

    /**
     * Same flow as seleteCoverImg1, writing covercard3 and the licence views.
     */
    private void seleteCoverImg3() {
        PictureSelectorUtil.showPictureSelectorSingle(this, true, false, new RxBusResultDisposable<ImageRadioResultEvent>() {
            @Override
            protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                MerchantsEnterActivity.this.covercard3 = imageRadioResultEvent.getResult().getOriginalPath();
                imgDelete3.setVisibility(View.VISIBLE);
                tvCard3.setText(String.format("请上传营业执照（%s/1）", 1));
                GlideUtils.loadImage(MerchantsEnterActivity.this, new File(covercard3 == null ? "" : covercard3), true, imgCard3);
            }
        }, new IRadioImageCheckedListener() {
            @Override
            public boolean isActivityFinish() {
                return true;
            }

            @Override
            public void cropAfter(Object cropFile) {
            }
        });
    }
}
