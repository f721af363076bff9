/*
 * Serves as the base pager adapter for a tabbed saved-items screen, with subclasses supplying the
 * fragments: the first tab holds saved searches and every later tab a shared fragment.
 * instantiateItem keeps each fragment it creates in a position-keyed map and hands back the cached
 * one on later calls. getRegisteredFragment exposes that map so callers can reach a live page. The
 * adapter also receives page change callbacks itself and builds custom tab views from a layout.
 */
package com.jalvobex.views.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalvobex.views.R;
import com.jalvobex.views.fragments.BaseFavoritesMainFragment;
import com.jalvobex.views.fragments.BaseSharedMainFragment;
import com.jalvobex.views.fragments.SavedSearchesMainFragment;

import java.util.HashMap;

public abstract class BaseSavedViewPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

    protected FragmentManager mFragmentManager;

    private int mTabsCount;
    /**
     * Filled only by instantiateItem; entries are never removed, since destroyItem does nothing.
     */
    HashMap<Integer, Fragment> registeredFragments = new HashMap<>();

    public BaseSavedViewPagerAdapter(FragmentManager fm, int tabsCount) {
        super(fm);
        mFragmentManager = fm;
        mTabsCount = tabsCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Only position 0 yields the saved searches fragment; every other position up to
        // getCount() minus one asks for a shared fragment.
        return position == 0 ? createSavedSearchesFragment(position) : createSharedFragment(position);
    }


    /**
     * Does not call the superclass, so pages scrolled out of range are not detached and stay in
     * registeredFragments.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment;
        // On a cache miss the superclass finds or creates the fragment through getItem, and the
        // result is stored so later calls for this position return it directly.
        if ((fragment = getRegisteredFragment(position)) == null) {
            fragment = (Fragment) super.instantiateItem(container, position);
            registeredFragments.put(position, fragment);

            return fragment;
        } else {
            return getRegisteredFragment(position);
        }
    }

    public Fragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }

    public View getTabView(Context context, int labelText, int labelIcon) {

        // Inflated with no parent, so the root's layout attributes from layout_tabs_toolbar are
        // dropped until the view is attached somewhere.
        View mainView = LayoutInflater.from(context).inflate(R.layout.layout_tabs_toolbar, null);
        TextView labelTextView = mainView.findViewById(R.id.textview_tab);
        labelTextView.setText(context.getString(labelText));

        AppCompatImageView imageView = (AppCompatImageView) mainView.findViewById(R.id.imageview_tab);
        imageView.setImageResource(labelIcon);

        return mainView;
    }

    public abstract SavedSearchesMainFragment createSavedSearchesFragment(int position);

    public abstract BaseFavoritesMainFragment createFavoritesFragment(int position);

    public abstract BaseSharedMainFragment createSharedFragment(int position);

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the ViewPager treat every page as changed on notifyDataSetChanged
        // and call instantiateItem again, which then returns the cached fragment.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return mTabsCount;
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        super.startUpdate(container);
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        super.finishUpdate(container);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Log.d("Jalvobex", "Pager selected: " + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
