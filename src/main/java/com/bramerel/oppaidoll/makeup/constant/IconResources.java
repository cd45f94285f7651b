/*
 * A constant array of twelve drawable ids, read by index; its length sets the tab count, which
 * MainActivityTest checks as twelve.
 */
package com.bramerel.oppaidoll.makeup.constant;

import com.bramerel.oppaidoll.makeup.R;

/**
 * The tab icons in tab order; the pager has one page per icon.
 */
public class IconResources {
    public static final int[] ICONS = {
            R.drawable.tab_color, R.drawable.tab_hair, R.drawable.tab_eye, R.drawable.tab_brow,
            R.drawable.tab_mouth, R.drawable.tab_top, R.drawable.tab_coat, R.drawable.tab_bottom,
            R.drawable.tab_shoes, R.drawable.tab_blush, R.drawable.tab_acc, R.drawable.tab_wing
    };
}
