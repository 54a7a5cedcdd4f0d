/*
 * Builds the details list for one commodity from a mixed list, choosing each row by the item's
 * runtime type. A LifeCommodityEntity becomes the header with banner, cover, name and price, a
 * String becomes the intro text, and each ShopImages becomes a full image row. Taps on the banner,
 * the cover and the image rows open a picture preview. Every preview casts the context to
 * BaseActivity, so the adapter must be created with one. One banner adapter is kept in a field and
 * reused each time the commodity row is bound again.
 */
package com.dorrerio.very.pet.uis.adapters;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.entities.BannerInterface;
import com.dorrerio.very.pet.entities.LifeCommodityEntity;
import com.dorrerio.very.pet.entities.PreviewInfoEntity;
import com.dorrerio.very.pet.entities.ShopImages;
import com.dorrerio.very.pet.uis.widgets.viewpager.AutoScrollViewPager;
import com.dorrerio.very.pet.uis.widgets.viewpager.ViewPagerIndicator;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.dorrerio.very.pet.utils.PictureSelectorUtil;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.uis.adapters.ItemViewDelegate;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.StorageUrlSignUtils;

import java.util.ArrayList;
import java.util.List;

public class LifeCommodityDetailsAdapter extends MultiItemTypeAdapter<Object> {

    /**
     * Shared by every bind of the commodity row. It stays null until the first bind creates it;
     * after that, binds only replace its images.
     */
    private BannerAdapter<BannerInterface> bannerAdapter;

    public LifeCommodityDetailsAdapter(Context context, ArrayList<Object> arrayList) {
        super(context, arrayList);

        // Each delegate claims items only by their class, so an item of any other class matches
        // none of them.
        addItemViewDelegate(1, new CommodityDelegate());
        addItemViewDelegate(2, new IntroDelegate());
        addItemViewDelegate(3, new ImagesDelegate());
    }


    private static class IntroDelegate implements ItemViewDelegate<Object> {
        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof String;
        }

        @Override
        public void convert(CommonHolder holder, Object data, int position) {
            holder.setTextNotHide(R.id.tv_intro, CommonUtil.getNotEmptyStr(((String) data), "无"));

        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.activity_life_commodity_details_intro;
        }
    }

    private class CommodityDelegate implements ItemViewDelegate<Object> {
        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof LifeCommodityEntity;
        }

        @Override
        public void convert(CommonHolder holder, Object data, int position) {
            LifeCommodityEntity entity = ((LifeCommodityEntity) data);
            updateImagesAdapter(entity,
                    holder.getView(R.id.asvp_banner),
                    holder.getView(R.id.ll_indicator));
            holder.setImage(R.id.iv_cover, entity.getCover(), true);
            holder.setTextNotHide(R.id.tv_name, entity.getName());
            holder.setTextNotHide(R.id.tv_price, String.format("￥%s", CommonUtil.getMayTwoMoney(entity.getPrice())));
            // Tapping the cover previews only that one image, anchored on the tapped view.
            holder.setOnClickListener(R.id.iv_cover, v -> PictureSelectorUtil.showPicturePreviewSingle((BaseActivity) mContext, entity.getCover(), v));
        }

        /**
         * The first call creates the banner adapter and its click handler and attaches it to this
         * pager. Later calls replace the images and refresh, and attach it to a new holder's pager.
         */
        private void updateImagesAdapter(LifeCommodityEntity entity, AutoScrollViewPager viewPager, LinearLayout indicatorLayout) {
            // Splits the entity's image string on commas, so "a.jpg,b.jpg" gives two banner pages.
            List<BannerInterface> bannerEntities = CommonUtil.splitToBannerImage(entity.getImages(), ",");
            if (bannerAdapter == null) {
                bannerAdapter = new BannerAdapter<>(mContext, bannerEntities, 0);
                // On a banner tap, every banner image is added to the preview with a signed URL,
                // and all of them share the bounds of the tapped page. The preview opens at the
                // tapped position.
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
                // If the holder's pager already has an adapter, it is only refreshed; a fresh
                // holder's pager gets the shared banner adapter attached.
                if (viewPager.getAdapter() != null) {
                    viewPager.getAdapter().notifyDataSetChanged();
                } else {
                    viewPager.setAdapter(bannerAdapter);
                }
            }
            // The indicator is rebuilt on every bind with one dot per banner page, so its dot
            // count follows the latest image list.
            new ViewPagerIndicator.Builder(mContext, viewPager, indicatorLayout, bannerAdapter.getCount())
                    .setDotHeightByDp(6).setDotWidthByDp(6).setMarginByDp(4)
                    .setSelectorDrawable(R.drawable.ic_life_banner_indicator).build();
            // Zero or one image hides the dots; two or more show them.
            indicatorLayout.setVisibility(bannerAdapter.getCount() > 1 ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.activity_life_commodity_details_commodity;
        }
    }

    private class ImagesDelegate implements ItemViewDelegate<Object> {
        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof ShopImages;
        }

        @Override
        public void convert(CommonHolder holder, Object data, int position) {
            holder.setImage(R.id.iv_image, ((ShopImages) data).getImage(), false);
            // The preview list is rebuilt on each tap from all ShopImages in the current items, in
            // list order, so it reflects the data at the moment of the tap.
            holder.setOnClickListener(R.id.iv_image, v -> {
                Rect bounds = PictureSelectorUtil.getViewBoundsRect(mContext, v);
                List<PreviewInfoEntity> previewInfoList = new ArrayList<>();
                for (Object item : mItems) {
                    if (item instanceof ShopImages) {
                        previewInfoList.add(new PreviewInfoEntity(StorageUrlSignUtils.getInstance().signUrl(mContext, ((ShopImages) item).getImage()), bounds));
                    }
                }
                // The start index subtracts 2 from the adapter position, so it lines up with the
                // tapped image only when two rows come before the first image. For example,
                // position 4 opens the third image, and positions 0 to 2 all open the first.
                PictureSelectorUtil.showPicturePreview((BaseActivity) mContext,
                        previewInfoList, position > 2 ? position - 2 : 0);
            });
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.activity_life_commodity_details_image;
        }
    }

}
