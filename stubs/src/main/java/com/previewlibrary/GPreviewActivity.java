// Small working replacement of ImagePreview's preview activity for this project.
package com.previewlibrary;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.view.BasePhotoFragment;

import java.util.List;

/**
 * Full-screen pager of the pictures GPreviewBuilder gave, one page (the user fragment class) a picture,
 * opened at the current index; with the Dot indicator and more than one picture, dots under the pages
 * show which one is open.
 */
public class GPreviewActivity extends FragmentActivity {
    static final String KEY_DATA = "preview_data";
    static final String KEY_FRAGMENT = "preview_fragment";
    static final String KEY_INDEX = "preview_index";
    static final String KEY_DOT = "preview_dot";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<IThumbViewInfo> data = getIntent().getParcelableArrayListExtra(KEY_DATA);
        String fragmentClass = getIntent().getStringExtra(KEY_FRAGMENT);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xff000000);
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        root.addView(pager);
        TextView dots = new TextView(this);
        dots.setTextColor(0xffffffff);
        root.addView(dots, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bundle args = new Bundle();
                args.putParcelable(BasePhotoFragment.KEY_BEAN, data.get(position));
                return Fragment.instantiate(GPreviewActivity.this, fragmentClass, args);
            }

            @Override
            public int getCount() {
                return data.size();
            }
        });
        ViewPager.SimpleOnPageChangeListener indicator = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                StringBuilder text = new StringBuilder();
                for (int i = 0; i < data.size(); i++) text.append(i == position ? "●" : "○");
                dots.setText(text);
            }
        };
        int index = getIntent().getIntExtra(KEY_INDEX, 0);
        // The pictures' getBounds are never read here, so pages open and close without the zoom
        // from and back to the thumbnail area that the library's activity plays.
        pager.setCurrentItem(index);
        if (getIntent().getBooleanExtra(KEY_DOT, false) && data.size() > 1) {
            pager.addOnPageChangeListener(indicator);
            indicator.onPageSelected(index);
        }
    }

    @Override
    protected void onDestroy() {
        ZoomMediaLoader.getInstance().getLoader().clearMemory(this);
        super.onDestroy();
    }
}
