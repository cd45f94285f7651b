/*
 * Contract for the sticker screen: it receives a loaded sprite list together with the category
 * name that list belongs to.
 */
package com.bramerel.oppaidoll.makeup.ui.sticker;

import com.bramerel.oppaidoll.makeup.model.Sprite;
import com.bramerel.oppaidoll.makeup.ui.BaseView;

import java.util.ArrayList;

public interface StickerView extends BaseView {
    void showItems(ArrayList<Sprite> sprites, String category);
}
