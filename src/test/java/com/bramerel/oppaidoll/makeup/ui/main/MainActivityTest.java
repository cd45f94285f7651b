/*
 * Drives MainActivity end to end under Robolectric. start() launches it and waits for the first
 * drawing, tap() switches pages and clicks grid items, and pixel() reads colours from the doll's
 * rendered bitmap, so the assertions check what is actually drawn. The save and share tests grant
 * the storage permissions first, and the @Before step empties MainPresenter.shareDir so that file
 * counts start at zero. Asynchronous work is awaited by polling with waitFor, which also advances
 * the main looper's clock.
 */
package com.bramerel.oppaidoll.makeup.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramerel.oppaidoll.makeup.R;
import com.bramerel.oppaidoll.makeup.widget.OppaDollView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Granted through the shadow application before save or share; the denial test passes them
     * back in this order.
     */
    private static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** Starts the activity and waits until the doll's body and head and the first tab icon show. */
    static MainActivity start() {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A pixel value of 0 is fully transparent, so both doll points stay 0 until the body and
        // head bitmaps have been drawn.
        waitFor(() -> pixel(activity, 150, 300) != 0 && pixel(activity, 150, 90) != 0
                && ((ImageView) activity.tabLayout.getTabAt(0).getCustomView()).getDrawable() != null);
        return activity;
    }

    static void waitFor(BooleanSupplier done) {
        // Polls for up to 15 seconds of real time. The sleep gives background work real time, and
        // idleFor runs whatever that work has posted to the main thread.
        for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // One more second of looper time after success, so that callbacks posted just as the
        // condition became true also run before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static OppaDollView doll(MainActivity activity) {
        // Relies on the doll being the first child of frameLayout.
        return (OppaDollView) activity.frameLayout.getChildAt(0);
    }

    /** The pixel at a point of the doll's 300x400 canvas, in a picture of the doll view. */
    static int pixel(Bitmap bitmap, int x, int y) {
        // The same fit-and-centre arithmetic as OppaDollView.onDraw. Example: a 600x600 picture
        // gives scale min(2, 1.5) = 1.5 and an x margin of (600 - 450) / 2 = 75, so canvas point
        // (150, 300) reads pixel (300, 450).
        float scale = Math.min(bitmap.getWidth() / 300f, bitmap.getHeight() / 400f);
        return bitmap.getPixel((int) ((bitmap.getWidth() - 300 * scale) / 2 + x * scale),
                (int) ((bitmap.getHeight() - 400 * scale) / 2 + y * scale));
    }

    static int pixel(MainActivity activity, int x, int y) {
        return pixel(doll(activity).getBitmapResult(), x, y);
    }

    /** Shows a tab and taps item position of one of its grids once it is filled; gives the grid. */
    private static RecyclerView tap(MainActivity activity, int tab, int grid, int position) {
        // This matches the tag that FragmentPagerAdapter gives a page fragment, so the lookup
        // succeeds only once that page is attached.
        String tag = "android:switcher:" + R.id.view_pager + ":" + tab;
        activity.viewPager.setCurrentItem(tab);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        RecyclerView view = activity.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(grid);
        tap(activity, view, position);
        return view;
    }

    private static void tap(MainActivity activity, final RecyclerView grid, int position) {
        // A holder exists only after the grid has bound that position, so clicking earlier would
        // hit null.
        waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the work the click posted, such as the doll update, before the caller reads pixels.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pictures stay in the same folder from test to test: each test begins with none. */
    @Before
    public void clearSavedPictures() {
        // listFiles gives null when the folder is missing, hence the null check. The folder itself
        // is removed too, which lets the failed-save test put a plain file in its place.
        File[] saved = new File(MainPresenter.shareDir).listFiles();
        for (int i = 0; saved != null && i < saved.length; i++) {
            saved[i].delete();
        }
        new File(MainPresenter.shareDir).delete();
    }

    @Test
    public void startShowsTheDollAndTwelveTabs() {
        MainActivity activity = start();
        assertEquals(12, activity.tabLayout.getTabCount());
        assertEquals(0xFFF2C9A8, pixel(activity, 150, 300));
        assertEquals(0xFFF2C9A8, pixel(activity, 150, 60));
        // The colour strip starts hidden while tab 0 shows.
        assertEquals(View.GONE, activity.recyclerViewColor.getVisibility());
    }

    @Test
    public void skinSwatchRecoloursBodyAndHead() {
        MainActivity activity = start();
        // Swatch 3 gives 0xFFC68642 at both points, showing that body and head share one tint.
        tap(activity, 0, R.id.recycler_view_color, 3);
        assertEquals(0xFFC68642, pixel(activity, 150, 300));
        assertEquals(0xFFC68642, pixel(activity, 150, 60));
    }

    @Test
    public void hairIsPickedAndTintedWhileItsTabIsShown() {
        MainActivity activity = start();
        tap(activity, 1, R.id.recycler_view, 1);
        assertEquals(0xFF3B2412, pixel(activity, 150, 50));
        // Picking hair makes the colour strip visible, and swatch 4 of the strip then tints the
        // hair.
        assertEquals(View.VISIBLE, activity.recyclerViewColor.getVisibility());
        tap(activity, activity.recyclerViewColor, 4);
        assertEquals(0xFFB22222, pixel(activity, 150, 50));
        // The hair tint leaves the body point at its starting skin colour.
        assertEquals(0xFFF2C9A8, pixel(activity, 150, 300));
        activity.viewPager.setCurrentItem(2);
        assertEquals(View.GONE, activity.recyclerViewColor.getVisibility());
    }

    @Test
    public void categoryTabDressesTheDoll() {
        MainActivity activity = start();
        RecyclerView items = tap(activity, 7, R.id.recycler_view, 0);
        // Tab 7 is the bottom-clothes tab in IconResources order and lists two items.
        assertEquals(2, items.getAdapter().getItemCount());
        assertEquals(0xFF0D9488, pixel(activity, 150, 250));
        tap(activity, 7, R.id.recycler_view, 1);
        assertEquals(0xFF1F2937, pixel(activity, 150, 350));
        // A zero pixel means nothing at all is drawn at (100, 250) after the switch.
        assertEquals(0, pixel(activity, 100, 250));
    }

    @Test
    public void tabsKeepTheirCategoryWhenTheActivityIsRecreated() {
        // recreate() rebuilds the activity before any tab is touched; tab 1 must still list the
        // hair items and dress the doll.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        RecyclerView items = tap(activity, 1, R.id.recycler_view, 1);
        assertEquals(2, items.getAdapter().getItemCount());
        assertEquals(0xFF3B2412, pixel(activity, 150, 50));
    }

    @Test
    public void saveWritesThePictureOfTheDoll() {
        MainActivity activity = start();
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        activity.imgSave.performClick();
        // The snackbar's text view exists only once the save has reported its result.
        waitFor(() -> activity.findViewById(R.id.snackbar_text) != null);
        assertEquals("Save successfully", ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
        File[] saved = new File(MainPresenter.shareDir).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        // Decoding the file and reading the body point checks that the PNG holds the doll itself.
        assertEquals(0xFFF2C9A8, pixel(BitmapFactory.decodeFile(saved[0].getPath()), 150, 300));
    }

    @Test
    public void aFailedSaveClosesTheProgressAndSaysSo() throws Exception {
        MainActivity activity = start();
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        // A plain file at shareDir's path stands where the save folder should be, so the save has
        // to fail.
        assertTrue(new File(MainPresenter.shareDir).createNewFile());
        activity.imgSave.performClick();
        waitFor(() -> activity.findViewById(R.id.snackbar_text) != null);
        assertEquals("Save failed", ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
        // The progress dialog must be closed after the failure too.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void shareOpensAChooserForThePicture() {
        MainActivity activity = start();
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        activity.imgShare.performClick();
        ShadowActivity shadow = shadowOf(activity);
        waitFor(() -> shadow.peekNextStartedActivity() != null);
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share to...", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI is read as a file path, and a non-empty file shows the picture was
        // written before the chooser opened.
        assertTrue(new File(picture.getPath()).length() > 0);
    }

    @Test
    public void missingPermissionsAreAskedForAndADenialExplains() {
        MainActivity activity = start();
        // Without granted permissions the click only requests them: after a second of looper time
        // nothing has been saved.
        activity.imgSave.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(123, request.requestCode);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String[] saved = new File(MainPresenter.shareDir).list();
        assertTrue(saved == null || saved.length == 0);

        // One denied permission out of the two is enough to bring up the explanation dialog.
        activity.onRequestPermissionsResult(123, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.no_request_permissions),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(request, shadowOf(activity).getLastRequestedPermission());
        assertEquals(123, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void firstBackShowsTheExitDialogAndTheNextCloses() {
        MainActivity activity = start();
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        // isFinishing stays false after the first press, so only the second press closes the
        // activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
