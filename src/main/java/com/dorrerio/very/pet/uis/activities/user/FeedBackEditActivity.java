/*
 * Collects a suggestion text of at least ten characters and up to three pictures, then posts them
 * through NetService.feedback. The picture grid is an UploadImageAdapter whose footer opens the
 * gallery picker, and the chosen local paths are added to that adapter. On submit, isComplete
 * decides whether local files must be uploaded to Ali storage first. If they are, uploadSuccess
 * maps the returned URLs back into adapter order before publishRequest sends the text and the
 * picture string together. A successful post opens SuccessfulTipActivity, sets RESULT_OK and
 * finishes.
 */
package com.dorrerio.very.pet.uis.activities.user;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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

import com.google.gson.JsonElement;
import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.nets.AliUpload;
import com.dorrerio.very.pet.nets.CustomApiCallback;
import com.dorrerio.very.pet.nets.NetService;
import com.dorrerio.very.pet.uis.activities.merchants.SuccessfulTipActivity;
import com.dorrerio.very.pet.uis.adapters.BaseAdapterWithHF;
import com.dorrerio.very.pet.uis.adapters.UploadImageAdapter;
import com.dorrerio.very.pet.uis.widgets.FullyGridLayoutManager;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.dorrerio.very.pet.utils.DealScrollRecyclerView;
import com.dorrerio.very.pet.utils.PictureSelectorUtil;
import com.dorrerio.very.pet.utils.ToastShowUtils;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the grid's item click listener and the upload callback, so the upload started in
 * isComplete reports back to uploadSuccess or uploadFailed on this same instance.
 */
public class FeedBackEditActivity extends BaseSwipeBackActivity implements BaseAdapterWithHF.OnItemClickListener<Object>, AliUpload.OnUploadCompletedListener  {
    @BindView(R.id.rv_images)
    RecyclerView rvImages;
    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.tv_length)
    TextView tvLength;
    @BindView(R.id.tv_pic_number)
    TextView tvPicNumber;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.img_delete)
    ImageView imgDelete;

    /**
     * Can hold both remote entries (starting with http) and local file paths; its max count, set
     * in initViews, limits how many pictures the picker may still add.
     */
    private UploadImageAdapter uploadAdapter;

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected String getTitleText() {
        return "产品建议";
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_feed_back_edit;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        uploadAdapter = new UploadImageAdapter(this);
        uploadAdapter.setMaxCount(3);
        // Attaches the adapter to rvImages with a three-column grid, so all three allowed pictures
        // fit on one row.
        DealScrollRecyclerView.getInstance().<BaseAdapterWithHF<Object>>dealAdapter(uploadAdapter,
                rvImages, new FullyGridLayoutManager(this, 3));
        uploadAdapter.setOnItemClickListener(this);

        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length against 200; for example, five typed
                // characters show 5/200.
                tvLength.setText(String.format("%s/200",s.length()));
                // The clear button appears only while there is text; INVISIBLE rather than GONE
                // keeps its space, so the layout does not shift.
                imgDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });

    }

    @Override
    public void uploadSuccess(List<String> paths) {
        // Local paths are replaced by the uploaded URLs in order; remote ones are kept
        List<String> allDatas = new ArrayList<>();
        int uploadCount = 0;
        for (Object data : uploadAdapter.getDatas()) {
            String path = data.toString();
            // An empty path falls to the else branch, so it is kept as is and uses up no URL.
            if (!TextUtils.isEmpty(path) && !path.startsWith("http")) {
                allDatas.add(paths.get(uploadCount++));
            } else {
                allDatas.add(path);
            }
        }
        // The upload progress dialog is still showing here; publishRequest shows it again and
        // hides it on either result.
        publishRequest(NetService.getInstance().getUploadResultString(allDatas));
    }

    @Override
    public void uploadFailed(ApiException e) {
        // Only the dialog needs hiding, because the upload path in isComplete never disables
        // tvSubmit.
        hideProgress();
        showToast(e.getDisplayMessage());
    }


    @Override
    public void onItemClick(View v, int position, Object data, BaseAdapterWithHF<Object> adapter) {
        // Ignores rapid repeat taps, so one quick double tap cannot delete two items or open two
        // pickers.
        if (beFastClick()) {
            return;
        }
        if (v.getId() == R.id.img_delete) {
            // Removes that picture and refreshes the counter from the adapter's real item count.
            uploadAdapter.deleteItemData(data);
            tvPicNumber.setText(String.format("%s/3",uploadAdapter.getItemRealCount()));
        } else if (position >= uploadAdapter.getItemCount() - uploadAdapter.getFooterCount()) {
            // Allows only the slots left: with two pictures chosen, the picker permits one more.
            showPictureSelector(uploadAdapter.getMaxCount() - uploadAdapter.getItemRealCount());
        }
    }

    private void showPictureSelector(int maxSelectNum) {
        PictureSelectorUtil.showPictureSelectorMultiple(this, maxSelectNum, true, new RxBusResultDisposable<ImageMultipleResultEvent>() {
            @Override
            protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                ArrayList<String> pathList = PictureSelectorUtil.convertMultipleResultToPath(imageMultipleResultEvent);
                // An empty selection leaves the adapter and the counter unchanged.
                if (pathList.size() > 0) {
                    uploadAdapter.addDatas(pathList);
                    tvPicNumber.setText(String.format("（%s/3）",uploadAdapter.getDatas().size()));
                }
            }
        });
    }


    @OnClick({R.id.tv_submit, R.id.img_delete})
    public void onViewClicked(View view) {
        if (beFastClick()) return;
        switch (view.getId()) {
            case R.id.tv_submit:
                isComplete();
                break;
            case R.id.img_delete:
                edContent.setText("");
                break;
            default:
                break;
        }
    }

    private void isComplete() {
        // Text must be non-empty and at least 10 characters long as returned by
        // CommonUtil.getEditText; otherwise a toast asks for longer content.
        if (!CommonUtil.editTextIsEmpty(edContent) && CommonUtil.getEditText(edContent).length() >= 10) {
            if (uploadAdapter.getItemRealCount() > 0) {
                // When this list is empty, nothing local needs uploading, so the adapter's
                // existing data is formatted and sent directly.
                List<File> uploads = uploadAdapter.getUploadDatas();
                if (uploads.size() > 0) {
                    showProgressDialog(getString(R.string.wait));
                    // Runs asynchronously; this activity is passed as the listener, so the outcome
                    // arrives at uploadSuccess or uploadFailed.
                    NetService.getInstance().uploadFilesByAli(this, uploads, this);
                } else {
                    publishRequest(NetService.getInstance().getUploadResultString(uploadAdapter.getAllDatas()));
                }
            } else {
                // With no pictures at all, the pictures argument is sent as null.
                publishRequest(null);
            }
        } else {
            ToastShowUtils.getToast().layoutToast(this, "请输入十个字以上的内容");
        }

    }

    private void publishRequest(String pictures) {
        showProgressDialog(getString(R.string.wait));
        // Stays disabled while the request is in flight to block a second submission; both
        // callbacks enable it again.
        tvSubmit.setEnabled(false);
        NetService.getInstance().feedback(CommonUtil.getEditText(edContent),pictures)
                .compose(this.<JsonElement>bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        tvSubmit.setEnabled(true);
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    public void onResultNext(JsonElement data) {
                        tvSubmit.setEnabled(true);
                        Bundle bundle = new Bundle();
                        // Passes the title text to the success screen under the key value_1.
                        bundle.putString("value_1","产品建议");
                        startActivity(SuccessfulTipActivity.class,bundle);
                        hideProgress();
                        // Lets a caller that started this screen for a result know the feedback
                        // was sent.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
    }
}
