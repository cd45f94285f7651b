package com.bramerel.oppaidoll.makeup.ui.main;

import com.bramerel.oppaidoll.makeup.model.Sprite;
import com.bramerel.oppaidoll.makeup.ui.BaseView;

import java.util.ArrayList;

/**
 * The activity draws only the first sprite of each list; a null or empty list changes nothing.
 */
public interface MainView extends BaseView {
    void showBodyImages(ArrayList<Sprite> bodySprites);

    void showHeadImages(ArrayList<Sprite> headSprites);
}
