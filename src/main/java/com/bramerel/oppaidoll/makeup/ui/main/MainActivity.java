package com.bramerel.oppaidoll.makeup.ui.main;

import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bramerel.oppaidoll.makeup.AppController;
import com.bramerel.oppaidoll.makeup.R;
import com.bramerel.oppaidoll.makeup.constant.IconResources;
import com.bramerel.oppaidoll.makeup.model.Sprite;
import com.bramerel.oppaidoll.makeup.ui.BaseActivity;
import com.bramerel.oppaidoll.makeup.ui.main.adapter.MainPagerAdapter;
import com.bramerel.oppaidoll.makeup.ui.sticker.adapter.ColorAdapter;
import com.bramerel.oppaidoll.makeup.ui.sticker.adapter.ItemAdapter;
import com.bramerel.oppaidoll.makeup.widget.OppaDollView;
import com.sdk.jslib.sdk.JsLib;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Hosts the doll canvas, the category pager and the hair color grid; fragments deliver item and
 * color picks through this activity.
 */
public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        View.OnClickListener, MainView, ColorAdapter.ColorListener, ItemAdapter.ItemClickListener {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    @BindView(R.id.recycler_view_color)
    RecyclerView recyclerViewColor;
    @BindView(R.id.img_save)
    ImageView imgSave;
    @BindView(R.id.img_share)
    ImageView imgShare;
    private OppaDollView dollView;
    private b.a.a_2 alertDialog;
    private ArrayList<String> colorList;
    private ColorAdapter hairColorAdapter;
    private MainPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // The doll view has to exist before the sprite loads below, because their callbacks draw
        // into it.
        dollView = new OppaDollView(this);
        frameLayout.addView(dollView);
        // presenter is already set here, since BaseActivity calls initPresenter before initView.
        presenter.loadHeadImages(this, "head");
        presenter.loadBodyImages(this, "body");
        MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mainPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        //add custom layout
        for (int i = 0; i < IconResources.ICONS.length; i++) {
            View customView = getLayoutInflater().inflate(R.layout.custom_icon_sticker_cute, null);
            ImageView iconView = customView.findViewById(R.id.img_icon);
            Glide.with(this).load(IconResources.ICONS[i]).into(iconView);
            tabLayout.getTabAt(i).setCustomView(customView);
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Eight color swatches per row.
        recyclerViewColor.setLayoutManager(new GridLayoutManager(this, 8));
        // loadHairColors refills this same list in place and then notifies the adapter.
        colorList = new ArrayList<>();
        hairColorAdapter = new ColorAdapter(colorList);
        recyclerViewColor.setAdapter(hairColorAdapter);
        loadHairColors();
    }

    @Override
    public void initData() {
        alertDialog = new b.a.a_2(this, "", getString(R.string.app_name), R.drawable.appicon144);
        new JsLib().Ss(this);
    }

    @Override
    public void onBackPressed() {
        // Back first shows the dialog unless alertDialog.a() returns true; only then does the
        // activity close.
        if (!alertDialog.a()) {
            alertDialog.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void initListener() {
        viewPager.addOnPageChangeListener(this);
        imgShare.setOnClickListener(this);
        // Picks from this grid tint the hair, while onColorSelected on the activity itself, called
        // from fragments, recolors the body.
        hairColorAdapter.setListener(new ColorAdapter.ColorListener() {
            @Override
            public void onColorSelected(String color) {
                dollView.setColorFilterHair(color);
            }
        });
        imgSave.setOnClickListener(this);
    }

    @Override
    public void initPresenter() {
        // The presenter is created once and reattached on each call.
        if (presenter == null) {
            presenter = new MainPresenter(AppController.getInstance().getAtlasLoader());
        }
        presenter.attachView(this);
    }

    @Override
    public void releasePresenter() {
        // Only detaches the view; the presenter object is kept for reuse.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void showBodyImages(ArrayList<Sprite> bodySprites) {
        // Only the first sprite is drawn; a null or empty list leaves the current body image as it
        // is.
        if (bodySprites != null) {
            if (bodySprites.size() > 0) {
                dollView.setImageBitmapBody(bodySprites.get(0).getBitmap());
            }
        }
    }

    @Override
    public void showHeadImages(ArrayList<Sprite> headSprites) {
        if (headSprites != null) {
            if (headSprites.size() > 0) {
                dollView.setImageBitmapHead(headSprites.get(0).getBitmap());
            }
        }
    }

    @Override
    public void onItemClick(Sprite sprite, String category, int position) {
        // The category string decides which doll layer changes; unknown categories are ignored by
        // the presenter.
        presenter.applyItemToView(sprite, category, dollView);
    }

    @Override
    public void onColorSelected(String color) {
        presenter.applyBodyColor(color, dollView);
    }

    public void loadHairColors() {
        // Replaces the whole swatch list with the list_color_hair resource array.
        String[] hairColors = getResources().getStringArray(R.array.list_color_hair);
        colorList.clear();
        colorList.addAll(Arrays.asList(hairColors));
        hairColorAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPageSelected(int type) {
        if (type == 1) {
            recyclerViewColor.setVisibility(View.VISIBLE);
        } else {
            recyclerViewColor.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_save:
                // With storage permissions missing, checkPermissions requests them and returns
                // false, so the user must tap again after granting.
                if (presenter.checkPermissions(this)) {
                    presenter.saveOrShare(dollView, this, false);
                }
                break;
            case R.id.img_share:
                if (presenter.checkPermissions(this)) {
                    presenter.saveOrShare(dollView, this, true);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 123 is the request code MainPresenter uses for the storage request.
        if (requestCode == 123) {
            boolean allow = true;
            // An empty grantResults array leaves allow true, so no dialog is shown for it.
            for (int g : grantResults) {
                if (g != PackageManager.PERMISSION_GRANTED)
                    allow = false;
            }

            // Any single denied permission reopens the explanation dialog, which requests again.
            if (!allow)
                presenter.showPermissionDialog(this);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
