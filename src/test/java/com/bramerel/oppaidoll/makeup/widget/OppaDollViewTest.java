/*
 * Checks OppaDollView's drawing directly, using solid-colour bitmaps so that each pixel's colour
 * shows which part drew it. The tests cover stacking order, replacing a layer, and that each tint
 * changes only its own parts.
 */
package com.bramerel.oppaidoll.makeup.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.bramerel.oppaidoll.makeup.model.Sprite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OppaDollViewTest {
    private static final int SKIN = 0xFFEEDDCC;
    private OppaDollView doll;

    /** A 100x100 doll in a 200x200 view: scale 2, so canvas point (x, y) is view pixel (2x, 2y). */
    @Before
    public void layOut() {
        doll = new OppaDollView(RuntimeEnvironment.getApplication());
        doll.layout(0, 0, 200, 200);
        doll.setImageBitmapBody(solid(100, 100, SKIN));
    }

    private static Bitmap solid(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static Sprite sprite(int size, int color, int x, int y) {
        Sprite sprite = new Sprite();
        sprite.setBitmap(solid(size, size, color));
        sprite.setOffset(new Point(x, y));
        return sprite;
    }

    private int pixel(int x, int y) {
        return doll.getBitmapResult().getPixel(2 * x, 2 * y);
    }

    @Test
    public void layersStackBackToFrontAndANewSpriteReplacesItsLayer() {
        doll.setOppaWing(sprite(10, 0xFF0000FF, 0, 0));
        doll.setOppaCoat(sprite(20, 0xFF00FF00, 0, 0));
        doll.setOppaTopClosthes(sprite(30, 0xFFFF0000, 0, 0));
        assertEquals(0xFF00FF00, pixel(50, 50));
        // Red 30x30 at the centre covers canvas 35 to 65 and green 20x20 covers 40 to 60. So (50,
        // 37) lies in red only, while (50, 50) shows green, because the coat is drawn over the top
        // clothes.
        assertEquals(0xFFFF0000, pixel(50, 37));
        doll.setOppaCoat(sprite(10, 0xFF00FFFF, 0, 30));
        // The new 10x10 coat, moved up 30, covers y 15 to 25 and uncovers red at the centre.
        assertEquals(0xFFFF0000, pixel(50, 50));
        assertEquals(0xFF00FFFF, pixel(50, 20));
    }

    @Test
    public void tintsTouchOnlyTheirOwnParts() {
        doll.setOppaHair(sprite(10, 0xFF222222, 0, 20));
        doll.setOppaEye(sprite(10, 0xFF333333, 20, 0));
        doll.setColorBodyHead("#8D5524");
        doll.setColorFilterHair("#4169E1");
        // (10, 90) is covered by the body alone. The hair at offset (0, 20) covers y 25 to 35, and
        // the eye, shifted right by 20, covers x 65 to 75 and keeps its own colour.
        assertEquals(0xFF8D5524, pixel(10, 90));
        assertEquals(0xFF4169E1, pixel(50, 30));
        assertEquals(0xFF333333, pixel(70, 50));
    }
}
