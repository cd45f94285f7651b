package com.bramerel.oppaidoll.makeup.ui.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.p;

import com.bramerel.oppaidoll.makeup.data.IconResources;
import com.bramerel.oppaidoll.makeup.ui.sticker.IconFragmentSticker;

public class MainPagerAdapter extends p {
    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment a(int position) {
        return IconFragmentSticker.newInstance(position);
    }

    @Override
    public int getCount() {
        // One page per entry in IconResources.icons; the page index becomes the fragment's type.
        return IconResources.icons.length;
    }
}
