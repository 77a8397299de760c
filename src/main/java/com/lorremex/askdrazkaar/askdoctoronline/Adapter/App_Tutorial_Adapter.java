/*
 * Supplies a ViewPager with one full-bleed ImageView per drawable in PAGES. Each page is created
 * when the pager asks for it and removed when the pager drops it. The returned ImageView is itself
 * the page key, which is why isViewFromObject compares by identity.
 */
package com.lorremex.askdrazkaar.askdoctoronline.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.lorremex.askdrazkaar.askdoctoronline.R;

/**
 * The six tutorial pages (0 to 5), one picture each.
 */
public class App_Tutorial_Adapter extends PagerAdapter {
    /**
     * Order here is page order, and getCount follows the array length, so adding a drawable adds a
     * page.
     */
    private static final int[] PAGES = {R.drawable.tutorial_page1, R.drawable.tutorial_page2, R.drawable.tutorial_page3,
            R.drawable.tutorial_page4, R.drawable.tutorial_page5, R.drawable.tutorial_page6};
    private final Context context;

    public App_Tutorial_Adapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return PAGES.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView page = new ImageView(context);
        // FIT_XY stretches the picture to the page's bounds without keeping its aspect ratio.
        page.setScaleType(ImageView.ScaleType.FIT_XY);
        page.setImageResource(PAGES[position]);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
