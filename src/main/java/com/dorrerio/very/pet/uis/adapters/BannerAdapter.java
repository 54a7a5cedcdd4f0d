/*
 * Feeds a ViewPager with one image page per banner, loading each banner's cover through GlideUtils
 * with rounded corners when a positive corner radius is given. Pages are inflated on demand, added
 * to the container and returned as their own key, which isViewFromObject matches by identity and
 * destroyItem removes. A registered click listener receives the tapped banner's index, the banner,
 * the whole list and the page view.
 */
package com.dorrerio.very.pet.uis.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.entities.BannerInterface;
import com.leo.afbaselibrary.utils.GlideUtils;

import java.util.List;

public class BannerAdapter<T extends BannerInterface> extends PagerAdapter {
    private List<T> bannerEntities;
    private Context context;
    private int cornerDp;

    /**
     * Only swaps the list reference; the pager shows the new list once the caller calls
     * notifyDataSetChanged.
     */
    public void setBannerEntities(List<T> bannerEntities) {
        this.bannerEntities = bannerEntities;
    }

    /**
     * Wraps the position into the list, e.g. position 7 over 3 banners gives index 1; a non-null
     * list must be non-empty here.
     */
    public T getBanner(int position) {
        if (bannerEntities != null)
            return bannerEntities.get(position % bannerEntities.size());
        return null;
    }

    public BannerAdapter(Context context, List<T> bannerEntities, int cornerDp) {
        this.context = context;
        this.bannerEntities = bannerEntities;
        this.cornerDp = cornerDp;
    }

    private OnPagerClickListener<T> onPagerClickListener;

    public void setOnPagerClickListener(OnPagerClickListener<T> onPagerClickListener) {
        this.onPagerClickListener = onPagerClickListener;
    }

    @Override
    public int getCount() {
        return bannerEntities == null ? 0 : bannerEntities.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        T banner = bannerEntities.get(position % getCount());
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_banner, container, false);
        ImageView imgBanner = itemView.findViewById(R.id.img_banner);
        // A corner value of zero or less falls back to a plain, unrounded load.
        if (cornerDp > 0) {
            GlideUtils.loadRoundImage(context, banner.getCover(), true, imgBanner, cornerDp);
        } else {
            GlideUtils.loadImage(context, banner.getCover(), true, imgBanner);
        }
        imgBanner.setOnClickListener(v -> {
            // Index and item are read from the list held at click time, not from the banner
            // captured above, so a swapped list is used as it stands then.
            if (onPagerClickListener != null && bannerEntities != null && bannerEntities.size() > 0) {
                onPagerClickListener.onBannerClickListener(position % bannerEntities.size(),
                        bannerEntities.get(position % bannerEntities.size()), bannerEntities, itemView);
            }
        });
        container.addView(itemView);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public interface OnPagerClickListener<K> {
        void onBannerClickListener(int position, K entity, List<K> entities, View viewHolder);
    }
}
