/*
 * Shows one editor tab with three grids: sprites in six columns, color swatches in six columns and
 * backgrounds in three. The tab's type is read from the fragment arguments and decides what gets
 * loaded. Type 0 fills the color grid from a string array resource. Other types ask
 * StickerPresenter for one category of sprites, which come back through showItems into
 * ItemAdapter. setListeners reads both type and presenter, so initData and initPresenter must run
 * before it.
 */
package com.bramerel.oppaidoll.makeup.ui.sticker;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bramerel.oppaidoll.makeup.AppController;
import com.bramerel.oppaidoll.makeup.R;
import com.bramerel.oppaidoll.makeup.model.Sprite;
import com.bramerel.oppaidoll.makeup.ui.BaseFragment;
import com.bramerel.oppaidoll.makeup.ui.sticker.adapter.BackgroundAdapter;
import com.bramerel.oppaidoll.makeup.ui.sticker.adapter.ColorAdapter;
import com.bramerel.oppaidoll.makeup.ui.sticker.adapter.ItemAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public class IconFragmentSticker extends BaseFragment implements StickerView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_view_color)
    RecyclerView recyclerViewColor;
    @BindView(R.id.recycler_view_background)
    RecyclerView recyclerViewBackground;

    /**
     * Page index from the arguments; setListeners handles 0 to 11, and any other value loads
     * nothing.
     */
    private int type;

    private ItemAdapter itemAdapter;
    /**
     * The same list object is given to colorAdapter, so loadColors fills this list and then only
     * has to notify the adapter.
     */
    private ArrayList<String> colorList;
    private ColorAdapter colorAdapter;

    private ArrayList<String> backgroundList;
    private BackgroundAdapter backgroundAdapter;

    private StickerPresenter presenter;

    /**
     * Captured in initData and passed as the Context for every sprite load.
     */
    private FragmentActivity hostActivity;

    /**
     * The type is kept in the arguments, so a fragment the system recreates keeps it; initData
     * copies it to the field that setListeners reads to decide what to load.
     */
    public static IconFragmentSticker newInstance(int type) {
        IconFragmentSticker fragmentItem = new IconFragmentSticker();
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        fragmentItem.setArguments(arguments);
        return fragmentItem;
    }

    @Override
    public void initViews() {

    }


    @Override
    public void initData() {
        // getArguments() returns the bundle set in newInstance; a fragment created without it
        // would fail here.
        setType(getArguments().getInt("type"));
        hostActivity = getActivity();
        // Sprite icons sit six to a row.
        recyclerView.setLayoutManager(new GridLayoutManager(hostActivity, 6));
        itemAdapter = new ItemAdapter();
        recyclerView.setAdapter(itemAdapter);

        recyclerViewColor.setLayoutManager(new GridLayoutManager(hostActivity, 6));
        colorList = new ArrayList<>();
        colorAdapter = new ColorAdapter(colorList);
        recyclerViewColor.setAdapter(colorAdapter);

        // Backgrounds use three wider columns.
        recyclerViewBackground.setLayoutManager(new GridLayoutManager(hostActivity, 3));
        backgroundList = new ArrayList<>();
        backgroundAdapter = new BackgroundAdapter();
        recyclerViewBackground.setAdapter(backgroundAdapter);
    }

    public void loadColors() {
        // The resource array is read only while the list is empty, so later calls reuse the filled
        // list and only refresh the grid.
        if (colorList == null || colorList.size() == 0) {
            String[] colors = getResources().getStringArray(R.array.list_color);
            colorList.clear();
            colorList.addAll(Arrays.asList(colors));
        }
        // Notifies even when nothing was added, so the grid always redraws from the current list
        // contents.
        colorAdapter.notifyDataSetChanged();
    }

    @Override
    public void setListeners() {
        // Tab 0 shows the color palette; every other tab loads its sticker category.
        switch (type) {
            case 0:
                // Only this tab reveals the color grid; on every other tab it keeps whatever
                // visibility the layout gives it.
                recyclerViewColor.setVisibility(View.VISIBLE);
                loadColors();
                break;
            case 1:
                // Hair and coat use their own loader calls, and the category string is only passed
                // through as the label for showItems.
                presenter.loadHairStickers(hostActivity, "hair");
                break;
            case 2:
                presenter.loadStickers(hostActivity, "eye");
                break;
            case 3:
                presenter.loadStickers(hostActivity, "eyebrow");
                break;
            case 4:
                presenter.loadStickers(hostActivity, "mouse");
                break;
            case 5:
                presenter.loadStickers(hostActivity, "topclothes");
                break;
            case 6:
                presenter.loadCoatStickers(hostActivity, "coat");
                break;
            case 7:
                presenter.loadStickers(hostActivity, "botclothes");
                break;
            case 8:
                presenter.loadStickers(hostActivity, "shoes");
                break;
            case 9:
                presenter.loadStickers(hostActivity, "blusher");
                break;
            case 10:
                presenter.loadStickers(hostActivity, "accessory");
                break;
            case 11:
                presenter.loadStickers(hostActivity, "wing");
                break;

        }
    }

    @Override
    public void loadData() {
        // The adapters exist by now because initData created them.
        itemAdapter.setListener(stickerListener);
        colorAdapter.setListener(colorListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_icon_sticker;
    }

    @Override
    public Unbinder bindViews(View view) {
        return ButterKnife.bind(this, view);
    }

    @Override
    public void initPresenter() {
        // The existing presenter is reused, so a recreated view attaches to the same instance.
        if (presenter == null) {
            presenter = new StickerPresenter(AppController.getInstance().getAtlasLoader());
        }
        presenter.attachView(this);
    }

    @Override
    public void releasePresenter() {
        // The null check lets this run even if initPresenter never created a presenter.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void showItems(ArrayList<Sprite> items, String category) {
        // category travels with the sprites so ItemAdapter can report it on each click.
        itemAdapter.setItems(items, category);
    }

    public void setType(int type) {
        this.type = type;
    }


}
