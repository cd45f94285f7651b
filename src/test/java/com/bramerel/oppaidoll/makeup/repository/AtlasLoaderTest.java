/*
 * Runs AtlasLoader under Robolectric against the hair and coat atlases among the test resources
 * and checks the Sprite lists it returns. The tests cover which frames are kept and in what order,
 * a frame's offset and size, the exact cut of a rotated frame, and that the getters return the
 * same list on repeated calls.
 */
package com.bramerel.oppaidoll.makeup.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Point;

import com.bramerel.oppaidoll.makeup.model.Sprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AtlasLoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AtlasLoader loader = new AtlasLoader();

    @Test
    public void skinFramesAreDroppedAndTheRestSortedByName() {
        ArrayList<Sprite> hair = loader.loadSprites(context, "hair");
        assertEquals(2, hair.size());
        assertEquals("hair_long.png", hair.get(0).getName());
        assertEquals("hair_short.png", hair.get(1).getName());
        // Point equality compares both x and y, so this pins both offset coordinates.
        assertEquals(new Point(0, 154), hair.get(0).getOffset());
        assertEquals(140, hair.get(0).getBitmap().getWidth());
    }

    @Test
    public void rotatedFrameComesOutAsItsTextureRect() {
        Sprite coat = loader.loadSprites(context, "coat").get(0);
        assertEquals("coat_long.png", coat.getName());
        assertEquals(130, coat.getBitmap().getWidth());
        assertEquals(160, coat.getBitmap().getHeight());
        // (65, 80) is the middle of 130x160, so the size and this centre pixel together pin the
        // rectangle cut from the texture.
        assertEquals(0xFF7C3AED, coat.getBitmap().getPixel(65, 80));
    }

    @Test
    public void hairAndCoatListsAreCached() {
        // assertSame needs the very same instance, so the getters must cache their lists rather
        // than reload them.
        assertSame(loader.getHairSprites(context), loader.getHairSprites(context));
        assertSame(loader.getCoatSprites(context), loader.getCoatSprites(context));
        assertEquals(2, loader.getCoatSprites(context).size());
    }
}
