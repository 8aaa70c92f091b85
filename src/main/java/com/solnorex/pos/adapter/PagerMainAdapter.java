/*
 * Feeds a FragmentPagerAdapter from a fixed list. Page n is fragments.get(n) and the page count is
 * the list size.
 */
package com.solnorex.pos.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** The main screen's pages: one per fragment of the list, in its order. */
public class PagerMainAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    /**
     * behavior goes straight to FragmentPagerAdapter and sets which page's fragment gets resumed.
     */
    public PagerMainAdapter(@NonNull FragmentManager fm, int behavior, List<Fragment> fragments) {
        super(fm, behavior);
        // Keeps the caller's list itself, so changing it needs notifyDataSetChanged.
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // position runs from 0 to getCount() - 1.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
