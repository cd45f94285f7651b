package com.bramerel.oppaidoll.makeup.ui.main;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.oppaidoll.makeup.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        // The activity form searches the window's decor view for the bound ids.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
        target.recyclerViewColor = Utils.findRequiredViewAsType(source, R.id.recycler_view_color, "field 'recyclerViewColor'", RecyclerView.class);
        target.imgSave = Utils.findRequiredViewAsType(source, R.id.img_save, "field 'imgSave'", ImageView.class);
        target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // unbind may run only once; a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the bound views unreachable from the activity after unbinding.
        target.tabLayout = null;
        target.viewPager = null;
        target.frameLayout = null;
        target.recyclerViewColor = null;
        target.imgSave = null;
        target.imgShare = null;
    }
}
