/*
 * Feeds the main view pager one IconFragmentSticker per page, each built from its page index.
 * FragmentPagerAdapter calls getItem only for a page whose fragment it has not yet added.
 */
package com.bramerel.oppaidoll.makeup.ui.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bramerel.oppaidoll.makeup.constant.IconResources;
import com.bramerel.oppaidoll.makeup.ui.sticker.IconFragmentSticker;

public class MainPagerAdapter extends FragmentPagerAdapter {
    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 becomes the color palette tab and positions 1 to 11 become sticker
        // categories, as chosen in IconFragmentSticker.setListeners.
        return IconFragmentSticker.newInstance(position);
    }

    @Override
    public int getCount() {
        // One page per entry in IconResources.ICONS; the page index becomes the fragment's type.
        return IconResources.ICONS.length;
    }
}
