/*
 * Shows the user's messages as a paged, refreshable list and marks messages read on the server.
 * loadData fetches one page into mItems, which the adapter from getAdapter renders. Tapping a row
 * opens the message through JumpUtils and, if it is unread, calls onMessageReaded. A message
 * carried in the launching intent is opened and marked read the same way, whether it arrives on
 * first start or through onNewIntent, and the list then reloads.
 */
package com.dorrerio.very.pet.uis.activities.operate;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.entities.MessageEntity;
import com.dorrerio.very.pet.nets.CustomApiCallback;
import com.dorrerio.very.pet.nets.NetService;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.dorrerio.very.pet.utils.JumpUtils;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

/**
 * @describe 消息列表
 */
public class MessagesListActivity extends BaseStateRefreshingLoadingActivity<MessageEntity> {
    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Runs after the base setup, so a message carried by the start intent is opened as the
        // screen is built.
        dealOpenActivity(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes a later intent delivered to this instance through the same handling, so a message
        // in it is opened too.
        dealOpenActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return "消息中心";
    }

    @Override
    protected MultiItemTypeAdapter<MessageEntity> getAdapter() {
        return new BaseAdapter<MessageEntity>(this, R.layout.activity_messages_list_item, mItems) {
            @Override
            protected void convert(CommonHolder holder, MessageEntity item, int position) {
                holder.setTextNotHide(R.id.tv_name, item.getTitle());
                holder.setTextNotHide(R.id.tv_details, item.getContent());
                holder.setText(R.id.tv_time, TimeUtil.getRecentlyTime(item.getTime()));
                // The unread dot follows item.isUnread(), which onMessageReaded sets to false
                // after the server call succeeds.
                holder.setVisible(R.id.v_message, item.isUnread());
                // The type match ignores case, so "shop" and "Shop" both get the shop icon. Any
                // other value, including null, falls through to the system icon because
                // equalsIgnoreCase(null) returns false.
                if ("SHOP".equalsIgnoreCase(item.getType())) {
                    GlideUtils.loadCircleImage(mContext, R.drawable.ic_message_shop, true,
                            holder.getView(R.id.img_cover));
                } else if ("WITHDRAW".equalsIgnoreCase(item.getType())) {
                    GlideUtils.loadCircleImage(mContext, R.drawable.ic_message_withdraw, true,
                            holder.getView(R.id.img_cover));
                } else {
                    GlideUtils.loadCircleImage(mContext, R.drawable.ic_message_system, true,
                            holder.getView(R.id.img_cover));
                }
            }
        };
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, MessageEntity item, int position) {
        super.onItemClick(view, holder, item, position);
        // Leaves without opening or marking anything when beFastItemClick returns true; the base
        // class handler above has already run.
        if (beFastItemClick()) {
            return;
        }
        if (item != null) {
            JumpUtils.getInstance().onMessageClick(this, item);
            if (item.isUnread()) {
                // fromNotify is false because this item is one of the rows in mItems, so flipping
                // its flag and redrawing is enough and no reload follows.
                onMessageReaded(item, false);
            }
        }
    }

    @Override
    protected void loadData(final int page) {
        NetService.getInstance().messagesList(page).compose(this.<PageListEntity<MessageEntity>>bindLifeCycle())
                .subscribe(new CustomApiCallback<PageListEntity<MessageEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        // Reports a failed load to the base class; mItems is left as it was.
                        loadingComplete(false, 10000);
                    }

                    @Override
                    public void onResultNext(PageListEntity<MessageEntity> data) {
                        // Page 1 is a fresh load, so old rows are dropped before the new ones are
                        // added; later pages append.
                        if (1 == page) {
                            mItems.clear();
                        }
                        // An empty or missing page adds nothing but still reports success with the
                        // server's total page count.
                        if (CommonUtil.isNotEmpty(data.getContent())) {
                            mItems.addAll(data.getContent());
                        }
                        loadingComplete(true, data.getTotalPages());
                    }
                });
    }

    protected void onMessageReaded(final MessageEntity item, final boolean fromNotify) {
        if (item == null) {
            return;
        }
        NetService.getInstance().messageRead(item.getMessageId()).compose(this.<JsonElement>bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    public void onResultNext(JsonElement data) {
                        // Only the local flag changes, and the whole list is redrawn rather than
                        // one row.
                        item.setUnread(false);
                        mAdapter.notifyDataSetChanged();
                        // A message from the launching intent is a separate object, not a row in
                        // mItems, so its flag change does not reach the list; autoRefresh reloads
                        // the list instead.
                        if (fromNotify) {
                            autoRefresh();
                        }
                    }

                    @Override
                    protected void onResultError(ApiException ex) {
                        // On failure the message stays unread locally, so its dot remains and a
                        // later tap tries again.
                        showToast(ex.getDisplayMessage());
                    }
                });
    }

    private void dealOpenActivity(Intent intent) {
        // The message arrives under the key "value_1"; without that extra this method does
        // nothing.
        MessageEntity messageEntity = intent.getParcelableExtra("value_1");
        if (messageEntity == null) {
            return;
        }
        JumpUtils.getInstance().onMessageClick(this, messageEntity);
        onMessageReaded(messageEntity, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void setDivider() {
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .drawable(R.drawable.line_message_list)
                .sizeResId(R.dimen.spacing_divider)
                .build());
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_messages_list;
    }
}
