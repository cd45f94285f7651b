/*
 * Loads sprite lists through the AtlasLoader that BasePresenter holds as dataManager, and hands
 * each result with its category to the attached StickerView. Each of the three methods subscribes
 * a SingleObserver that acts only on success. Hair and coat have dedicated loader calls, while
 * every other category goes through loadSprites by name.
 */
package com.bramerel.oppaidoll.makeup.ui.sticker;

import android.content.Context;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.bramerel.oppaidoll.makeup.model.Sprite;
import com.bramerel.oppaidoll.makeup.repository.AtlasLoader;
import com.bramerel.oppaidoll.makeup.ui.BasePresenter;

import java.util.ArrayList;

class StickerPresenter extends BasePresenter<StickerView> {

    StickerPresenter(AtlasLoader atlasLoader) {
        super(atlasLoader);
    }

    /**
     * Sprites are looked up by category name. onError is empty, so a failed load leaves the
     * grid as it was.
     */
    public void loadStickers(Context context, final String category) {
        // No scheduler is applied here, so showItems runs on whichever thread the Single from
        // loadSprites emits on.
        dataManager.loadSprites(context, category)
                .subscribe(new SingleObserver<ArrayList<Sprite>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ArrayList<Sprite> sprites) {
                        // category is captured from the call so the view can tag the list with it.
                        getView().showItems(sprites, category);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }



    public void loadHairStickers(Context context, final String category) {
        // loadHairSprites takes no category, so the argument is used only as the label passed to
        // showItems.
        dataManager.loadHairSprites(context)
                .subscribe(new SingleObserver<ArrayList<Sprite>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ArrayList<Sprite> sprites) {
                        getView().showItems(sprites, category);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    public void loadCoatStickers(Context context, final String category) {
        // loadCoatSprites also takes no category, so the argument again serves only as the label
        // for showItems.
        dataManager.loadCoatSprites(context)
                .subscribe(new SingleObserver<ArrayList<Sprite>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ArrayList<Sprite> sprites) {
                        getView().showItems(sprites, category);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

}
