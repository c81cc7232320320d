/*
 * Loads a bitmap font from assets. The first line of a text descriptor gives the character set and
 * the layout numbers, and the PNG of the same name is cut into a col×row tiled region, packed in
 * an atlas and loaded into the engine. getSprite hands out sprites over separate copies of that
 * region, and setChar points a sprite at a character's tile and returns how far the cursor should
 * advance. A character's tile index is its position in the character set, so the image tiles must
 * follow the same order. Any loading failure is only printed, leaving region null.
 */
package com.obtaro.util;

import android.content.res.AssetManager;

import com.obtaro.texture.MTextureRegionFactory;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureBuilder;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Bitmap Font
 *
 */
public class MBitmapFont
{
    private BuildableBitmapTextureAtlas buildableTextureAtlas;
    /**
     * Characters in tile order; the index of a character is both its tile and its fontSize entry.
     */
    private String charGroup;
    /**
     * Glyph widths in pixels, indexed like charGroup.
     */
    private int [] fontSize;
    private TiledTextureRegion region;
    /**
     * Gap added after every glyph.
     */
    private static final int CHAR_SPACE = 3;
    public final int SPACE = 5;

    public MBitmapFont(BaseGameActivity game, String filename)
    {
        try
        {
            AssetManager manager = game.getAssets();
            InputStreamReader in = new InputStreamReader(manager.open("gfx/bitmapfont/" + filename + ".txt"), "UTF-8");
            BufferedReader br = new BufferedReader(in);

            // Only the first line of the descriptor is read.
            String line = br.readLine();
            br.close();
            String [] split;
            // lastIndexOf lets the character set itself contain '|'; "012|64,32,3,1,8,9,10" gives
            // a 64×32 atlas, 3 columns, 1 row, and widths 8, 9 and 10.
            int separator = line.lastIndexOf('|');
            charGroup = line.substring(0, separator);
            split = line.substring(separator + 1).split(",");

            // The first four fields describe the atlas and grid; the rest are per-character
            // widths.
            fontSize = new int[split.length - 4];
            for(int i=0;i<fontSize.length;i++)
                fontSize[i] = Integer.parseInt(split[i + 4]);
            int w = Integer.parseInt(split[0]);
            int h = Integer.parseInt(split[1]);
            int col =  Integer.parseInt(split[2]);
            int row =  Integer.parseInt(split[3]);

            buildableTextureAtlas = new BuildableBitmapTextureAtlas(w, h, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
            region =  MTextureRegionFactory.createTiledFromAssetX(buildableTextureAtlas, game, "bitmapfont/" + filename + ".png", col, row, 1);

            try
            {
                buildableTextureAtlas.build(new BlackPawnTextureBuilder<>(1));
            }
            catch (Exception e)
            {
            }

            game.getEngine().getTextureManager().loadTexture(buildableTextureAtlas);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public AnimatedSprite getSprite()
    {
        // A deep copy lets each sprite show its own tile independently of the others.
        return new AnimatedSprite(0, 0, region.deepCopy());
    }

    public int setChar(AnimatedSprite sprite, char c)
    {
        int width = 0;
        // MBMText handles spaces itself, so this branch only serves other callers.
        if (c == ' ')
            width = SPACE;
        else
        {
            if (sprite != null)
            {
                int index = charGroup.indexOf(c);
                if (index != -1)
                {
                    sprite.setCurrentTileIndex(index);
                    sprite.setAlpha(1);
                    // A glyph 8 pixels wide advances the cursor by 11.
                    width = fontSize[index] + CHAR_SPACE;
                }
                else
                {
                    // The sprite still holds its previous glyph, so it is made transparent.
                    sprite.setAlpha(0);
                    width = 0;
                }
            }
            else
            {
                // With no sprite to draw on, a non-space character advances like a space.
                width = SPACE;
            }
        }
        return width;
    }
}
