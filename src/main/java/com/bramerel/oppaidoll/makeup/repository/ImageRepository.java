/*
 * Wraps AtlasLoader calls in RxJava Singles so that sprite loading runs on the io scheduler and
 * the result is delivered on the Android main thread. Nothing loads until a subscription, and each
 * subscription calls the loader again.
 */
package com.bramerel.oppaidoll.makeup.repository;

import android.content.Context;

import com.bramerel.oppaidoll.makeup.model.Sprite;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ImageRepository {


    /**
     * Shared loader; the hair and coat calls go through its caches, so repeated subscriptions
     * reuse one list.
     */
    private AtlasLoader loader;

    public ImageRepository(AtlasLoader loader) {
        this.loader = loader;
    }


    public Single<ArrayList<Sprite>> loadHairSprites(final Context context) {
        return Single
                .fromCallable(new Callable<ArrayList<Sprite>>() {
                    @Override
                    public ArrayList<Sprite> call() throws Exception {
                        // An exception thrown here reaches the subscriber's error callback.
                        return loader.getHairSprites(context);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Unlike the hair and coat methods, this one bypasses the loader's caches, reading and
     * cropping the folder again on every subscription.
     */
    public Single<ArrayList<Sprite>> loadSprites(final Context context, final String folder) {
        return Single
                .fromCallable(new Callable<ArrayList<Sprite>>() {
                    @Override
                    public ArrayList<Sprite> call() throws Exception {
                        return loader.loadSprites(context, folder);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<ArrayList<Sprite>> loadCoatSprites(final Context context) {
        return Single
                .fromCallable(new Callable<ArrayList<Sprite>>() {
                    @Override
                    public ArrayList<Sprite> call() throws Exception {
                        return loader.getCoatSprites(context);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
