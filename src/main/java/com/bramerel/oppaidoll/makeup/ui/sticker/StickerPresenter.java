package com.bramerel.oppaidoll.makeup.ui.sticker;

import android.content.Context;

import c.a.c_2;
import c.a.b.b_2;

import com.bramerel.oppaidoll.makeup.model.Sprite;
import com.bramerel.oppaidoll.makeup.repository.AtlasLoader;
import com.bramerel.oppaidoll.makeup.ui.BasePresenter;

import java.util.ArrayList;

/**
 * Asks AtlasLoader for sprite lists and hands each result to the attached StickerView with its
 * category.
 */
class StickerPresenter extends BasePresenter<StickerView> {

    StickerPresenter(AtlasLoader dataManager) {
        super(dataManager);
    }

    /**
     * Sprites are looked up by category name. a(Throwable) is empty, so a failed load leaves the
     * grid as it was.
     */
    public void loadStickers(Context context, final String category) {
        dataManager.loadSprites(context, category)
                .a(new c_2<ArrayList<Sprite>>() {
                    @Override
                    public void a(b_2 d) {

                    }

                    @Override
                    public void a(ArrayList<Sprite> sprites) {
                        // category is captured from the call so the view can tag the items with
                        // it.
                        getView().showItems(sprites, category);
                    }

                    @Override
                    public void a(Throwable e) {

                    }
                });
    }



    /**
     * Always reads getHairSprites, whatever category is; category only labels the result.
     */
    public void loadLocalStickers(Context context, final String category) {
        dataManager.getHairSprites(context)
                .a(new c_2<ArrayList<Sprite>>() {
                    @Override
                    public void a(b_2 d) {

                    }

                    @Override
                    public void a(ArrayList<Sprite> sprites) {
                        getView().showItems(sprites, category);
                    }

                    @Override
                    public void a(Throwable e) {

                    }
                });
    }

    /**
     * Always reads getCoatSprites; category only labels the result passed to the view.
     */
    public void loadBuiltinStickers(Context context, final String category) {
        dataManager.getCoatSprites(context)
                .a(new c_2<ArrayList<Sprite>>() {
                    @Override
                    public void a(b_2 d) {

                    }

                    @Override
                    public void a(ArrayList<Sprite> sprites) {
                        getView().showItems(sprites, category);
                    }

                    @Override
                    public void a(Throwable e) {

                    }
                });
    }

}
