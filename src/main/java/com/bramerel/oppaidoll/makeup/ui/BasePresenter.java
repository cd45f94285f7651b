package com.bramerel.oppaidoll.makeup.ui;

import com.bramerel.oppaidoll.makeup.repository.AtlasLoader;
import com.bramerel.oppaidoll.makeup.repository.ImageRepository;

/**
 * Holds at most one view at a time; getView returns null from detachView until the next
 * attachView.
 */
public abstract class BasePresenter<V extends BaseView> {
    private V view;
    protected ImageRepository dataManager;

    /**
     * Each presenter instance gets its own ImageRepository built over the loader it is given.
     */
    public BasePresenter(AtlasLoader atlasLoader) {
        dataManager = new ImageRepository(atlasLoader);
    }

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public V getView() {
        return view;
    }
}
