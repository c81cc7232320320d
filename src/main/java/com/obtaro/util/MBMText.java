/*
 * Renders a string as a row of glyph sprites from an MBitmapFont, attached as children of a tiny
 * rectangle. setText walks the string and, for each non-space character, reuses the next existing
 * sprite, takes one from a pool of frozen sprites, or creates a new one via addChar, advancing a
 * shared cursorX that also serves as the reported width. Surplus sprites are frozen and pooled
 * rather than detached, and a remembered color is reapplied after each update. align places the
 * whole row using that width.
 */
package com.obtaro.util;

import java.util.ArrayList;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;

/**
 * Compose text from sprites
 *
 */
public class MBMText extends Rectangle
{
    /**
     * Sprites currently showing glyphs, in order; entry i draws the i-th non-space character of
     * mText.
     */
    protected ArrayList<AnimatedSprite> text;
    /**
     * Frozen sprites that are still attached as children; addChar takes from here before creating
     * new ones.
     */
    private ArrayList<AnimatedSprite> textToReuse;
    private MBitmapFont font;
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    public static final int CENTER = 0;
    private String mText;
    /**
     * X position for the next glyph; after setText it equals the total width of the text.
     */
    private float cursorX;
    /**
     * Zero means no color has been set, so setText skips reapplying it.
     */
    private int color;

    public MBMText(float pX, float pY, String t, MBitmapFont font)
    {
        super(pX, pY, 0.1f, 0.1f);
        this.font = font;
        text = new ArrayList<AnimatedSprite>();
        textToReuse = new ArrayList<AnimatedSprite>();
        setText(t);
        color = 0;
    }

    public MBMText(String t, MBitmapFont font)
    {
        this(0, 0, t, font);
    }

    public void addToScene(Scene scene, int layer)
    {
        scene.getChild(layer).attachChild(this);
    }

    public void addToScene(Scene scene)
    {
        scene.attachChild(this);
    }

    public void addToBoard(AnimatedSprite parent)
    {
        parent.attachChild(this);
    }

    public void setText(String t)
    {
        int index = 0;
        mText = t;
        cursorX = 0;
        // update text
        int i = 0;
        char c;
        while (i < t.length())
        {
            c = t.charAt(i);
            if (c == ' ')
            {
                cursorX += font.SPACE;
                // Cancels the index++ below, so a space moves the cursor without using a sprite;
                // "1 2" uses sprites 0 and 1 with width w1 + 5 + w2.
                index--;
            }
            else
            {
                // Once index reaches text.size(), get throws and the catch routes the character to
                // addChar(null), which grows the list.
                try
                {
                    AnimatedSprite sprite = text.get(index);
                    addChar(sprite, c);
                }
                catch (Exception e)
                {
                    addChar(null, c);
                }
            }
            i++;
            index++;
        }

        // remove deleted sprite
        while (text.size() > index)
        {
            // Removing from the end keeps the remaining sprites aligned with the leading
            // characters.
            AnimatedSprite sprite = text.remove(text.size() - 1);
            textToReuse.add(sprite);
            MUtil.freezeEntity(sprite);
        }

        // Reused or newly created sprites would otherwise keep their old or default color.
        if (color != 0)
            setColor(color);
    }

    public String getText()
    {
        return mText;
    }

    public void setColor(int color)
    {
        this.color = color;
        AnimatedSprite sprite;
        for(int i=0;i<text.size();i++)
        {
            sprite = text.get(i);
            MUtil.setColor(sprite, color);
        }
    }

    @Override
    public float getWidth()
    {
        // Includes the CHAR_SPACE gap after the last glyph and any trailing spaces.
        return cursorX;
    }

    @Override
    public float getHeight()
    {
        // getSprite builds a new sprite on every call just to read its height.
        return (font != null) ? font.getSprite().getHeight() : super.getHeight();
    }

    public void align(int mode, int camW)
    {
        switch (mode)
        {
            case CENTER:
                // For camW 480 and width 100, x is 190.
                setPosition((camW - getWidth()) * 0.5f, mY);
                break;
            case MBMText.RIGHT:
                setPosition(camW - getWidth(), mY);
                break;
            case LEFT:
            default:
                setPosition(0, mY);
        }
    }

    private void addChar(AnimatedSprite sprite, char c)
    {
        if (sprite == null)
        {
            // Only new sprites are attached; pooled ones are still children and only need
            // unfreezing.
            if (textToReuse.isEmpty())
            {
                sprite = font.getSprite();
                text.add(sprite);
                attachChild(sprite);
            }
            else
            {
                sprite = textToReuse.remove(0);
                text.add(sprite);
                MUtil.unfreezeEntity(sprite);
            }
        }

        // update char
        int d = font.setChar(sprite, c);
        // A character missing from the font makes the sprite transparent and advances the cursor
        // by 0.
        sprite.setPosition(cursorX, 0);
        cursorX += d;
    }

}
