/*
 * Builds the shop details list from a mixed list, choosing each row by the item's runtime type. A
 * LifeShopDetailsEntity becomes the shop header with a banner, distance, address and opening
 * hours; a LifeVoucherEntity becomes a voucher row, a LifeCommodityEntity a commodity row, and a
 * String a tip row. Taps on address, call, info and voucher conversion are passed to an optional
 * OnOperateClickListener, and do nothing when none is set. The banner adapter is kept in a field
 * and reused whenever the shop row is bound again. Banner previews cast the context to
 * BaseActivity, so the adapter must be built with one.
 */
package com.dorrerio.very.pet.uis.adapters;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.entities.BannerInterface;
import com.dorrerio.very.pet.entities.LifeCommodityEntity;
import com.dorrerio.very.pet.entities.LifeShopDetailsEntity;
import com.dorrerio.very.pet.entities.LifeVoucherEntity;
import com.dorrerio.very.pet.entities.PreviewInfoEntity;
import com.dorrerio.very.pet.uis.widgets.viewpager.AutoScrollViewPager;
import com.dorrerio.very.pet.uis.widgets.viewpager.ViewPagerIndicator;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.dorrerio.very.pet.utils.FormatUtils;
import com.dorrerio.very.pet.utils.PictureSelectorUtil;
import com.leo.afbaselibrary.listeners.OnClickWithObjects;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.uis.adapters.ItemViewDelegate;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.StorageUrlSignUtils;
import com.leo.afbaselibrary.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailsAdapter extends MultiItemTypeAdapter<Object> {

    /**
     * 16 * 60 * 60 * 1000 = 57,600,000 ms, which is 16 hours. It is added to the shop's opening
     * and closing times before they are formatted as hours and minutes.
     */
    private long timeTep = 16 * 60 * 60 * 1000;

    /**
     * Null until the shop row is first bound; later binds only swap its images.
     */
    private BannerAdapter<BannerInterface> bannerAdapter;
    /**
     * May be null or replaced at any time; each click reads the current value, not the one set at
     * bind time.
     */
    private OnOperateClickListener onOperateClickListener;

    public void setOnOperateClickListener(OnOperateClickListener onOperateClickListener) {
        this.onOperateClickListener = onOperateClickListener;
    }

    public ShopDetailsAdapter(Context context, List<Object> ds) {
        super(context, ds);

        // Delegates are told apart only by item class, so an item of any other class matches none
        // of them.
        addItemViewDelegate(1, new ShopDelegate());
        addItemViewDelegate(2, new VoucherDelegate());
        addItemViewDelegate(3, new CommodityDelegate());
        addItemViewDelegate(4, new TipDelegate());
    }

    private static class TipDelegate implements ItemViewDelegate<Object> {

        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof String;
        }

        @Override
        public void convert(CommonHolder holder, Object data, int position) {
            holder.setTextNotHide(R.id.tv_name, ((String) data));
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.activity_shop_details_tip;
        }
    }

    private static class CommodityDelegate implements ItemViewDelegate<Object> {
        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof LifeCommodityEntity;
        }

        @Override
        public void convert(CommonHolder holder, Object data, int position) {
            LifeCommodityEntity entity = ((LifeCommodityEntity) data);
            holder.setRoundImage(R.id.img_cover, entity.getCover(), 6, true);
            holder.setTextNotHide(R.id.tv_name, entity.getName());
            holder.setTextNotHide(R.id.tv_price, String.format("￥%s", CommonUtil.getMayTwoMoney(entity.getPrice())));
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.activity_life_shop_details_commodity;
        }
    }

    private class VoucherDelegate implements ItemViewDelegate<Object> {

        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof LifeVoucherEntity;
        }

        @Override
        public void convert(CommonHolder holder, Object data, int position) {
            LifeVoucherEntity entity = ((LifeVoucherEntity) data);
            holder.setTextNotHide(R.id.tv_name, entity.getName());
            holder.setTextNotHide(R.id.tv_sales, String.format("销量：%s", entity.getSalesVolume()));
            // Shows the validity period as start and end timestamps around a separator, each
            // formatted by TimeUtil.getYmdHmTimeDot.
            holder.setTextNotHide(R.id.tv_duration, String.format("%s 至 %s",
                    TimeUtil.getYmdHmTimeDot(entity.getIndateStart()),
                    TimeUtil.getYmdHmTimeDot(entity.getIndateEnd())));
            holder.setTextNotHide(R.id.tv_coin, CommonUtil.getCoinText(entity.getValue()));
            // The voucher is carried inside the listener and read back from objects[0]. The
            // callback therefore gets the voucher bound together with this listener.
            holder.setOnClickListener(R.id.tv_conversion, new OnClickWithObjects(entity) {
                @Override
                public void onClick(View v, Object[] objects) {
                    if (onOperateClickListener != null) {
                        onOperateClickListener.onVoucherConversionClick((LifeVoucherEntity) objects[0]);
                    }
                }
            });
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.activity_life_shop_details_voucher;
        }
    }


    private class ShopDelegate implements ItemViewDelegate<Object> {

        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof LifeShopDetailsEntity;
        }

        @Override
        public void convert(CommonHolder holder, Object data, int position) {
            LifeShopDetailsEntity entity = ((LifeShopDetailsEntity) data);
            updateImagesAdapter(entity,
                    holder.getView(R.id.asvp_banner),
                    holder.getView(R.id.ll_indicator));
            holder.setTextNotHide(R.id.tv_name, entity.getName());
            // The distance text comes from FormatUtils.calculateDistance, with longitude passed
            // first and then latitude.
            holder.setTextNotHide(R.id.tv_distance, String.format("距您%s",
                    FormatUtils.getInstance().calculateDistance(entity.getLongitude(), entity.getLatitude())));
            holder.setTextNotHide(R.id.tv_address, entity.getAddress());
            // Opening hours combine the start and end weekday names with the start and end times,
            // and each time is shifted by timeTep before formatting.
            holder.setTextNotHide(R.id.tv_info, String.format("营业时间　%s至%s %s-%s　 更多信息",
                    CommonUtil.getWeekName(entity.getWeekStart()),
                    CommonUtil.getWeekName(entity.getWeekEnd()),
                    TimeUtil.getHmTime(entity.getTimeStart() + timeTep),
                    TimeUtil.getHmTime(entity.getTimeEnd() + timeTep)));

            // One listener serves all three views and picks the callback by the clicked view's id.
            // The shop entity travels inside it and is read back from objects[0].
            OnClickWithObjects operateClick = new OnClickWithObjects(entity) {

                @Override
                public void onClick(View view, Object[] objects) {
                    if (onOperateClickListener != null) {
                        LifeShopDetailsEntity entity = (LifeShopDetailsEntity) objects[0];
                        // tv_address leads to navigation, tv_call passes only the contact string,
                        // and tv_info leads to shop info. Any other id is ignored.
                        switch (view.getId()) {
                            case R.id.tv_address:
                                onOperateClickListener.onNavigationClick(entity);
                                break;
                            case R.id.tv_call:
                                onOperateClickListener.onCallClick(entity.getContact());
                                break;
                            case R.id.tv_info:
                                onOperateClickListener.onShopInfoClick(entity);
                                break;
                        }
                    }
                }
            };

            holder.setOnClickListener(R.id.tv_address, operateClick);
            holder.setOnClickListener(R.id.tv_call, operateClick);
            holder.setOnClickListener(R.id.tv_info, operateClick);
        }

        /**
         * The first call creates the banner adapter and click handler and attaches them to this
         * pager. Later calls swap the images and refresh, and attach it to a new holder's pager.
         */
        private void updateImagesAdapter(LifeShopDetailsEntity entity, AutoScrollViewPager viewPager, LinearLayout indicatorLayout) {
            // For example, "a.jpg,b.jpg,c.jpg" gives three banner pages.
            List<BannerInterface> bannerEntities = CommonUtil.splitToBannerImage(entity.getImages(), ",");
            if (bannerAdapter == null) {
                bannerAdapter = new BannerAdapter<>(mContext, bannerEntities, 0);
                // A banner tap previews every banner image with a signed URL, all anchored on the
                // tapped page's bounds, and starts at the tapped position.
                bannerAdapter.setOnPagerClickListener((position, entity1, entities, view) -> {
                    Rect bounds = PictureSelectorUtil.getViewBoundsRect(mContext, view);
                    List<PreviewInfoEntity> previewInfoList = new ArrayList<>();
                    for (int i = 0; i < entities.size(); i++) {
                        previewInfoList.add(new PreviewInfoEntity(StorageUrlSignUtils.getInstance().signUrl(mContext, entities.get(i).getCover()), bounds));
                    }
                    PictureSelectorUtil.showPicturePreview((BaseActivity) mContext,
                            previewInfoList, position);
                });
                viewPager.setAdapter(bannerAdapter);
            } else {
                bannerAdapter.setBannerEntities(bannerEntities);
                bannerAdapter.notifyDataSetChanged();
                // If a holder's pager already has an adapter, it is only refreshed; a new holder's
                // pager is given the shared banner adapter.
                if (viewPager.getAdapter() != null) {
                    viewPager.getAdapter().notifyDataSetChanged();
                } else {
                    viewPager.setAdapter(bannerAdapter);
                }
            }
            // Rebuilt on each bind so the dot count matches the current page count.
            new ViewPagerIndicator.Builder(mContext, viewPager, indicatorLayout, bannerAdapter.getCount())
                    .setDotHeightByDp(6).setDotWidthByDp(6).setMarginByDp(4)
                    .setSelectorDrawable(R.drawable.ic_life_banner_indicator).build();
            // Dots are hidden for zero or one image and shown for two or more.
            indicatorLayout.setVisibility(bannerAdapter.getCount() > 1 ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.activity_life_shop_details_shop;
        }
    }

    /**
     * Callbacks for the shop and voucher rows. Each fires only if a listener is set when the tap
     * happens.
     */
    public interface OnOperateClickListener {
        void onCallClick(String mobile);

        void onNavigationClick(LifeShopDetailsEntity entity);

        void onShopInfoClick(LifeShopDetailsEntity entity);

        void onVoucherConversionClick(LifeVoucherEntity voucher);
    }

}
