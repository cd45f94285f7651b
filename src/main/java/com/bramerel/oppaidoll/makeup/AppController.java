/*
 * Application subclass that, when the process starts, stores itself in two static fields and
 * creates the single AtlasLoader whose sprite caches last for the app's lifetime; getInstance
 * returns null before onCreate.
 */
package com.bramerel.oppaidoll.makeup;

import android.app.Application;
import android.content.Context;

import com.bramerel.oppaidoll.makeup.repository.AtlasLoader;

public class AppController extends Application {
    public static Context appContext;
    private static AppController instance;
    private AtlasLoader atlasLoader;

    public static AppController getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppController.appContext = this;
        instance = this;
        atlasLoader = new AtlasLoader();
    }

    public AtlasLoader getAtlasLoader() {
        return atlasLoader;
    }


}
