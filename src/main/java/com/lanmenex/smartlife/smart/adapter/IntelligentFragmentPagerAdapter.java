/*
 * Serves fixed fragments built by the caller to a ViewPager2 page by page, with each label looked
 * up by the same index. Both the list and the array are held as given, not copied.
 */
package com.lanmenex.smartlife.smart.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * The scene tabs' pages, one fragment per label.
 */
public class IntelligentFragmentPagerAdapter extends FragmentStateAdapter {
    /**
     * The page count follows this list, so mLabels needs at least as many entries for getLabel to
     * cover every page.
     */
    private final List<Fragment> mFragments;
    private final String[] mLabels;

    public IntelligentFragmentPagerAdapter(@NonNull Fragment fragment, List<Fragment> fragments, String[] labels) {
        super(fragment);
        mFragments = fragments;
        mLabels = labels;
    }

    public String getLabel(int position) {
        return mLabels[position];
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance for the position rather than making a new fragment.
        return mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragments.size();
    }
}
