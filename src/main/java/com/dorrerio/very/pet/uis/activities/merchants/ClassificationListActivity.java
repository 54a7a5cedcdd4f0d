/*
 * Shows the shop classification list as a multi-select list and hands the picked entries back to
 * the caller through setResult. The caller's "value_1" extra holds ids that loadData uses to mark
 * items as chosen after each fetch. Item clicks toggle each item's isChoose flag. The right
 * title-bar button gathers the chosen ids, names and parent codes into three extras. The isChoose
 * flags on mItems are the only selection state, shared by the adapter, the click handler and the
 * confirm handler.
 */
package com.dorrerio.very.pet.uis.activities.merchants;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.entities.ShopClassifyEntity;
import com.dorrerio.very.pet.nets.CustomApiCallback;
import com.dorrerio.very.pet.nets.NetService;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ClassificationListActivity extends BaseStateRefreshingLoadingActivity<ShopClassifyEntity> {

    /**
     * Ids to preselect, read from the caller's intent; when null or empty, loadData marks nothing
     * as chosen.
     */
    private String classifyIds;
    @BindView(R.id.pre_v_right)
    TextView preVRight;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // Turns the shared title-bar right view into the confirm button that onViewClicked
        // handles.
        preVRight.setText("确定");
        preVRight.setTextColor(0xff009742);
    }

    @Override
    protected String getTitleText() {
        // The preselected ids are read as a side effect of building the title, and loadData reads
        // them when results arrive.
        classifyIds = getIntent().getStringExtra("value_1");
        return "选择分类";
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_classification_list;
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @Override
    protected MultiItemTypeAdapter<ShopClassifyEntity> getAdapter() {
        // Rows bind straight from mItems, so flipping isChoose and notifying the adapter is enough
        // to redraw the selected text state and the check icon.
        return new BaseAdapter<ShopClassifyEntity>(this, R.layout.item_classification_list, mItems) {
            @Override
            protected void convert(CommonHolder holder, ShopClassifyEntity item, int position) {
                holder.setText(R.id.tv_name, CommonUtil.getNotNullStr(item.getClassifyName()));
                holder.setSelected(R.id.tv_name, item.isChoose());
                holder.setVisible(R.id.iv, item.isChoose());
            }
        };
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, ShopClassifyEntity item, int position) {
        super.onItemClick(view, holder, item, position);
        // Toggles in place, and the whole data set is notified, so every row redraws, not only the
        // clicked one.
        item.setChoose(!item.isChoose());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void loadData(int page) {
        // shopClassify takes no page number, so every load fetches the full list; on error the
        // message is shown and loading ends as failed.
        NetService.getInstance().shopClassify()
                .compose(this.<List<ShopClassifyEntity>>bindLifeCycle())
                .subscribe(new CustomApiCallback<List<ShopClassifyEntity>>() {

                    @Override
                    protected void onResultError(ApiException exception) {
                        showToast(exception.getDisplayMessage());
                        loadingComplete(false, 100000);
                    }

                    @Override
                    protected void onResultNext(List<ShopClassifyEntity> data) {
                        // Only a first-page load clears the list; any other page appends.
                        if (1 == page) {
                            mItems.clear();
                        }
                        if (CommonUtil.isNotEmpty(data)) {
                            mItems.addAll(data);
                        }
                        // For each requested id, the first item whose id, turned into a string,
                        // equals it is marked chosen, and ids with no match are skipped. For
                        // example, if the split gives "3" and "7" and the items have ids 3 and 5,
                        // only item 3 is marked. Flags are only set here, never cleared.
                        if (!TextUtils.isEmpty(classifyIds)) {
                            List<String> classifyIdList = CommonUtil.splitToList(classifyIds);
                            for (String classifyId : classifyIdList) {
                                for (ShopClassifyEntity item : mItems) {
                                    if (classifyId.equals(item.getClassifyId() + "")) {
                                        item.setChoose(true);
                                        break;
                                    }
                                }
                            }
                        }
                        // Reports success with one page in total, so the list does not ask for
                        // further pages.
                        loadingComplete(true, 1);
                    }
                });
    }

    @OnClick({R.id.pre_v_right})
    public void onViewClicked(View view) {
        // Ignores a tap that beFastClick reports as coming too soon after the previous one.
        if (beFastClick()) {
            return;
        }
        if (view.getId() == R.id.pre_v_right) {
            StringBuilder builderId = new StringBuilder();
            StringBuilder builderName = new StringBuilder();
            // Parent codes go into a set so each is listed once even when several chosen items
            // share a parent; HashSet gives them no fixed order in the joined string.
            Set<String> typeSet = new HashSet<>();
            for (ShopClassifyEntity item : mItems) {
                if (item.isChoose()) {
                    // The separator is written to both builders together before every entry but
                    // the first, so ids and names stay aligned by position. For example, chosen
                    // ids 3 and 8 give "3,8" and their two names in the same order.
                    if (builderId.length() > 0) {
                        builderId.append(",");
                        builderName.append(",");
                    }
                    builderId.append(item.getClassifyId());
                    builderName.append(item.getClassifyName());
                    typeSet.add(item.getParentClassifyCode());
                }
            }
            StringBuilder builderTypeCode = new StringBuilder();
            for (String item : typeSet) {
                if (builderTypeCode.length() > 0) {
                    builderTypeCode.append(",");
                }
                builderTypeCode.append(item);
            }
            // With nothing chosen, both builders are empty, so the user is asked to choose and the
            // screen stays open.
            if (builderId.length() == 0 || builderName.length() == 0) {
                showToast("请选择分类");
                return;
            }
            // Ids go back as value_1, names as value_2 and parent codes as value_3. The ids use
            // the same key this screen reads on entry, so they can be passed in again as the
            // preselection.
            Intent intent = new Intent();
            intent.putExtra("value_1", builderId.toString());
            intent.putExtra("value_2", builderName.toString());
            intent.putExtra("value_3", builderTypeCode.toString());
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
