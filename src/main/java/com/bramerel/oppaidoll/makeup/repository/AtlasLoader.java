/*
 * Loads sprites from texture atlases in the app's assets. Each file in a folder whose name
 * contains "plist" is paired with the png of the same name, and each frame under the plist's
 * "frames" dict is cropped from that image. Hair and coat lists are built once and cached in
 * fields, while loadSprites reads the folder again on every call. Read errors are printed and
 * skipped.
 */
package com.bramerel.oppaidoll.makeup.repository;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;

import com.bramerel.oppaidoll.makeup.model.Sprite;
import com.bramerel.oppaidoll.makeup.plist.PlistParser;
import com.bramerel.oppaidoll.makeup.plist.PlistHandler;
import com.bramerel.oppaidoll.makeup.plist.value.PlistDict;
import com.bramerel.oppaidoll.makeup.plist.value.PlistScalar;
import com.bramerel.oppaidoll.makeup.plist.value.PlistValue;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

public class AtlasLoader {
    private ArrayList<Sprite> hairSprites;
    private ArrayList<Sprite> coatSprites;

    public AtlasLoader() {
    }


    public ArrayList<Sprite> getHairSprites(Context context) {
        // An empty result is never treated as cached, so a folder that yields no sprites is read
        // again on every call.
        if (hairSprites != null && hairSprites.size() != 0) return hairSprites;
        hairSprites = new ArrayList<>();
        hairSprites.addAll(loadSprites(context, "hair"));
        return hairSprites;
    }

    public ArrayList<Sprite> getCoatSprites(Context context) {
        if (coatSprites != null && coatSprites.size() != 0) return coatSprites;
        coatSprites = new ArrayList<>();
        coatSprites.addAll(loadSprites(context, "coat"));
        return coatSprites;
    }

    public ArrayList<Sprite> loadSprites(Context context, String folder) {
        ArrayList<Sprite> sprites = new ArrayList<>();
        ArrayList<String> files = new ArrayList<>();
        AssetManager manager = context.getAssets();
        try {
            // manager.list gives the entry names directly inside the folder; an IOException here
            // leaves the result empty.
            files.addAll(Arrays.asList(manager.list(folder)));
            for (int i = 0; i < files.size(); i++) {
                // Any name containing "plist" anywhere qualifies, not only a trailing extension.
                if (files.get(i).contains("plist"))
                    sprites.addAll(loadPlist(manager, folder, files.get(i)));
            }
            // Names compare ignoring case, so "Bang" sorts between "apple" and "curl"; every
            // collected sprite has a name because loadPlist adds only named ones.
            Collections.sort(sprites, new Comparator<Sprite>() {
                public int compare(Sprite sprite, Sprite sprite2) {
                    return sprite.getName().compareToIgnoreCase(sprite2.getName());
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sprites;
    }


    /**
     * Builds the sprites of one atlas: decodes the png, parses the plist with a fresh parser and
     * handler, and crops each entry of the root dict's "frames" dict; frames whose key contains
     * "skin" are cropped but dropped.
     */
    private ArrayList<Sprite> loadPlist(AssetManager manager, String folder, String name) {
        ArrayList<Sprite> sprites = new ArrayList<>();
        PlistParser parser = new PlistParser();
        parser.setHandler(new PlistHandler());
        // The atlas image is the plist name with every "plist" replaced, so "hair1.plist" opens
        // "hair/hair1.png". Both streams are closed on leaving the try, on success or error.
        try (InputStream is = manager.open(folder + "/" + name);
             InputStream png = manager.open(folder + "/" + name.replace("plist", "png"))) {
            Bitmap atlas = BitmapFactory.decodeStream(png);
            parser.parse(is);
            PlistHandler handler = (PlistHandler) parser.getHandler();
            // Expects the root to be a dict holding a "frames" dict; anything else throws
            // ClassCastException or NullPointerException, which the IOException catch does not
            // handle.
            PlistDict dict = (PlistDict) ((PlistDict) handler.getPlist().getRootElement()).entries.get("frames");
            Bitmap bitmap;
            for (String spriteName : dict.entries.keySet()) {

                PlistDict value = (PlistDict) dict.entries.get(spriteName);
                Map<String, PlistValue> spriteMap = value.getEntries();
                Sprite sprite = new Sprite();
                sprite.setSourceFile(name);
                bitmap = cropSprite(spriteMap, atlas, sprite);
                // skin frames are not offered as selectable sprites
                if (!spriteName.contains("skin")) {
                    sprite.setName(spriteName);
                    sprite.setBitmap(bitmap);
                    sprites.add(sprite);
                }
            }
        } catch (IOException e) {
            // Sprites added before the failure are still returned.
            e.printStackTrace();
        }
        return sprites;
    }


    /**
     * Reads a frame's "textureRect" and "spriteOffset" strings, stores the offset on the sprite,
     * and cuts the rectangle out of the atlas.
     */
    private Bitmap cropSprite(Map<String, PlistValue> spriteData, Bitmap atlas, Sprite sprite) {
        String frame = ((PlistScalar) spriteData.get("textureRect")).value.getText().toString();
        String offset = ((PlistScalar) spriteData.get("spriteOffset")).value.getText().toString();
        // parseBoolean gives true only when the type's enum name is "true" in any case, so the
        // flag comes from the value's type, not its text.
        boolean isRotated = Boolean.parseBoolean(spriteData.get("textureRotated").getType().name());
        frame = frame.replace("{", "");
        frame = frame.replace("}", "");
        // Stripping braces flattens "{{10,20},{30,40}}" to "10,20,30,40": x, y, width, height.
        String[] pointArr = frame.split(",");
        offset = offset.replace("{", "");
        offset = offset.replace("}", "");
        String[] pointOff = offset.split(",");
        Bitmap bitmap;
        Point off = new Point();
        off.x = Integer.parseInt(pointOff[0]);
        off.y = Integer.parseInt(pointOff[1]);
        sprite.setOffset(off);
        if (isRotated) {
            // rotated frames are stored turned in the atlas, so width and height are swapped
            Matrix m = new Matrix();
            m.postRotate(-90);
            // For that example, a rotated frame reads a 40-wide, 30-tall region at (10,20), and
            // the -90 degree turn yields a 30 by 40 bitmap; true filters while transforming.
            bitmap = Bitmap.createBitmap(
                    atlas,
                    Integer.parseInt(pointArr[0]),
                    Integer.parseInt(pointArr[1]),
                    Integer.parseInt(pointArr[3]),
                    Integer.parseInt(pointArr[2]),
                    m,
                    true
            );
        } else {
            bitmap = Bitmap.createBitmap(
                    atlas,
                    Integer.parseInt(pointArr[0]),
                    Integer.parseInt(pointArr[1]),
                    Integer.parseInt(pointArr[2]),
                    Integer.parseInt(pointArr[3])
            );
        }
        return bitmap;
    }
}
