package com.bramerel.oppaidoll.makeup.repository;

import android.content.Context;

import com.bramerel.oppaidoll.makeup.model.Sprite;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import c.a.b_2;

/**
 * Every method wraps an AtlasLoader call in a Callable, so no asset is read when the method
 * returns. The work runs only when the Callable is invoked.
 */
public class ImageRepository {


    private AtlasLoader loader;

    public ImageRepository(AtlasLoader loader) {
        this.loader = loader;
    }


    public b_2<ArrayList<Sprite>> loadHairSprites(final Context context) {
        return b_2
                .a(new Callable<ArrayList<Sprite>>() {
                    @Override
                    public ArrayList<Sprite> call() throws Exception {
                        return loader.getHairSprites(context);
                    }
                })
                .b(c.a.g.a_2.a())
                .a(c.a.a.b.a_2.a());
    }


    /**
     * Unlike the hair and coat methods, this reparses the folder on every call because AtlasLoader
     * keeps no cache for it.
     */
    public b_2<ArrayList<Sprite>> loadSprites(final Context context, final String spriteName) {
        return b_2
                .a(new Callable<ArrayList<Sprite>>() {
                    @Override
                    public ArrayList<Sprite> call() throws Exception {
                        return loader.loadSprites(context, spriteName);
                    }
                })
                .b(c.a.g.a_2.a())
                .a(c.a.a.b.a_2.a());
    }

    /**
     * Shares AtlasLoader's coat cache, so repeated calls return the same list instance once it is
     * non-empty.
     */
    public b_2<ArrayList<Sprite>> loadCoatSprites(final Context context) {
        return b_2
                .a(new Callable<ArrayList<Sprite>>() {
                    @Override
                    public ArrayList<Sprite> call() throws Exception {
                        return loader.getCoatSprites(context);
                    }
                })
                .b(c.a.g.a_2.a())
                .a(c.a.a.b.a_2.a());
    }
}
