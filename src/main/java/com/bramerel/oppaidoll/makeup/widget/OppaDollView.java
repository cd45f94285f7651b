/*
 * A custom View that draws a paper doll. The setters store a bitmap or Sprite and call invalidate,
 * and onDraw then composes everything in a fixed order. Body and head share skinPaint while the
 * hair layer uses hairPaint, so each colour setter tints only its own parts. getBitmapResult
 * renders the same drawing off screen at the view's current size.
 */
package com.bramerel.oppaidoll.makeup.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;

import com.bramerel.oppaidoll.makeup.model.Sprite;

/**
 * The doll: body and head frames set the canvas, and each item layer holds the last sprite given,
 * drawn at the canvas centre plus its offset (y up, as in the atlas). The canvas is scaled to fit
 * the view and centred in it.
 */
public class OppaDollView extends View {
    /**
     * These indexes are also the draw order: onDraw draws WING first and then every index from
     * BOTCLOTHES upward, so a higher number is drawn over a lower one.
     */
    private static final int WING = 0, BOTCLOTHES = 1, SHOES = 2, TOPCLOTHES = 3, COAT = 4,
            BLUSHER = 5, EYE = 6, EYEBROW = 7, MOUSE = 8, HAIR = 9, ACCESSORY = 10;
    /**
     * One slot per index above; passing null to a setter empties that slot.
     */
    private final Sprite[] layers = new Sprite[11];
    private Bitmap body;
    private Bitmap head;
    /**
     * Body and head share this paint, so one colour filter tints both; FILTER_BITMAP_FLAG smooths
     * the bitmaps when they are scaled.
     */
    private final Paint skinPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint hairPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public OppaDollView(Context context) {
        super(context);
    }

    public void setImageBitmapBody(Bitmap bitmap) {
        body = bitmap;
        invalidate();
    }

    public void setImageBitmapHead(Bitmap bitmap) {
        head = bitmap;
        invalidate();
    }

    public void setOppaHair(Sprite sprite) {
        setLayer(HAIR, sprite);
    }

    public void setOppaEye(Sprite sprite) {
        setLayer(EYE, sprite);
    }

    public void setOppaEyeBrow(Sprite sprite) {
        setLayer(EYEBROW, sprite);
    }

    public void setOppaMouse(Sprite sprite) {
        setLayer(MOUSE, sprite);
    }

    public void setOppaTopClosthes(Sprite sprite) {
        setLayer(TOPCLOTHES, sprite);
    }

    public void setOppaCoat(Sprite sprite) {
        setLayer(COAT, sprite);
    }

    public void setOppaBotClosthes(Sprite sprite) {
        setLayer(BOTCLOTHES, sprite);
    }

    public void setOppaShoes(Sprite sprite) {
        setLayer(SHOES, sprite);
    }

    public void setOppaBlusher(Sprite sprite) {
        setLayer(BLUSHER, sprite);
    }

    public void setOppaWing(Sprite sprite) {
        setLayer(WING, sprite);
    }

    public void setOppaAccesory(Sprite sprite) {
        setLayer(ACCESSORY, sprite);
    }

    private void setLayer(int layer, Sprite sprite) {
        layers[layer] = sprite;
        invalidate();
    }

    public void setColorBodyHead(String color) {
        // SRC_ATOP paints the colour only where the bitmap is opaque, keeping its shape. For
        // example, "#8D5524" turns every opaque skin pixel into 0xFF8D5524. A string that
        // Color.parseColor can't read makes it throw IllegalArgumentException.
        skinPaint.setColorFilter(new PorterDuffColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP));
        invalidate();
    }

    public void setColorFilterHair(String color) {
        hairPaint.setColorFilter(new PorterDuffColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP));
        invalidate();
    }

    public Bitmap getBitmapResult() {
        // Width and height are 0 before layout, and createBitmap throws for a zero size, so this
        // needs a view that has been laid out.
        Bitmap result = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(result));
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The body sets the canvas size; the head takes that role only when there is no body, and
        // with neither bitmap nothing is drawn.
        Bitmap frame = body != null ? body : head;
        if (frame == null) return;
        int width = frame.getWidth(), height = frame.getHeight();
        // Example: a 300x400 frame in a 600x600 view gives min(2, 1.5) = 1.5, so the doll is
        // 450x600 and the translate below leaves 75 pixels on each side.
        float scale = Math.min((float) getWidth() / width, (float) getHeight() / height);
        canvas.save();
        canvas.translate((getWidth() - width * scale) / 2, (getHeight() - height * scale) / 2);
        canvas.scale(scale, scale);
        // Back to front: wing behind the body, clothes over it, face parts over the head, hair on top.
        drawLayer(canvas, WING, width, height);
        // Body and head are both drawn at the origin, so the head bitmap is placed in the body's
        // canvas coordinates and drawn over the body.
        if (body != null) canvas.drawBitmap(body, 0, 0, skinPaint);
        if (head != null) canvas.drawBitmap(head, 0, 0, skinPaint);
        for (int layer = BOTCLOTHES; layer < layers.length; layer++) {
            drawLayer(canvas, layer, width, height);
        }
        canvas.restore();
    }

    private void drawLayer(Canvas canvas, int layer, int width, int height) {
        Sprite sprite = layers[layer];
        if (sprite == null) return;
        Bitmap bitmap = sprite.getBitmap();
        // Example: on a 100x100 canvas, a 10x10 sprite with offset (0, 30) gives left = 50 + 0 - 5
        // = 45 and top = 50 - 30 - 5 = 15, so it covers canvas y 15 to 25.
        float left = width / 2f + sprite.getOffset().x - bitmap.getWidth() / 2f;
        float top = height / 2f - sprite.getOffset().y - bitmap.getHeight() / 2f;
        // Only the hair layer takes the hair tint.
        canvas.drawBitmap(bitmap, left, top, layer == HAIR ? hairPaint : paint);
    }
}
