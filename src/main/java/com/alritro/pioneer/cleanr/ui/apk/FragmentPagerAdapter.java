/*
 * Holds a fixed list of page fragments for a ViewPager and records the one the pager last made
 * primary, so the host can ask which page is on screen and act only on that page.
 */
package com.alritro.pioneer.cleanr.ui.apk;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments for a ViewPager; remembers the page on screen. Only that page is resumed.
 */
public class FragmentPagerAdapter<F extends Fragment> extends androidx.fragment.app.FragmentPagerAdapter {

    private final List<F> mFragments = new ArrayList<>();
    private F mShowFragment;

    public FragmentPagerAdapter(FragmentActivity activity) {
        super(activity.getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addFragment(F fragment) {
        mFragments.add(fragment);
        notifyDataSetChanged();
    }

    public F getShowFragment() {
        return mShowFragment;
    }

    @NonNull
    @Override
    public F getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is whatever instantiateItem returned for this position; mShowFragment stays
        // null until the pager first calls this.
        mShowFragment = (F) object;
        super.setPrimaryItem(container, position, object);
    }
}
