/*
 * Static helpers for coloring, placing and showing AndEngine entities. Colors are ARGB ints split
 * into red, green and blue floats from 0 to 1, with alpha ignored. freezeEntity and unfreezeEntity
 * form the pair MBMText uses to park and revive pooled sprites.
 */
package com.obtaro.util;

import android.graphics.Color;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.util.MathUtils;

public class MUtil
{
	/**
	 * Opaque ARGB palette of 18 entries, used by random coloring and by setColorByIndex.
	 */
	public static final int[] COLOR = new int[]
	{
		0xFF000000, 0xFFFF0000, 0xFFFF00FF, 
		0xFF00FF00, 0xFF0000FF, 0xFF800000, 0xFF800080, 0xFF008000, 
		0xFF808000, 0xFF000080, 0xFF008080, 0xFFFF6600, 0xFFFF3300, 
		0xFFFF0066, 0xFFFF9900, 0xFF009933, 0xFFC0C0C0, 0xFF808080,
	};

	public static void setColor(Entity mEntity)
	{
		// get random color
		int index = MathUtils.random(0, COLOR.length - 1);
		int color = COLOR[index];
		setColor(mEntity, color);
	}

	public static void setColor(Entity mEntity, int color)
	{
		// Each channel is scaled to 0..1 and alpha is dropped; 0xFFFF6600 gives (1.0, 0.4, 0.0).
		mEntity.setColor(Color.red(color) / 255.0f, Color.green(color) / 255.0f, Color.blue(color) / 255.0f);
	}

	public static void setColorByIndex(Entity mEntity, int index)
	{
		// index must be between 0 and 17.
		int color = COLOR[index];
		mEntity.setColor(Color.red(color) / 255.0f, Color.green(color) / 255.0f, Color.blue(color) / 255.0f);
	}

	// Align Entity to center of screen horizontally
	public static void alignCenterX(float x0, RectangularShape mEntity, float cameraWidth)
	{
		// For cameraWidth 480, width 100 and x0 10, x is 200; y is kept unchanged.
		mEntity.setPosition((cameraWidth - mEntity.getWidth()) / 2 + x0, mEntity.getY());
	}

	// Align Entity to center of screen horizontally
	public static void alignCenterX(float x0, Text mEntity, float cameraWidth)
	{
		mEntity.setPosition((cameraWidth - mEntity.getWidth()) / 2 + x0, mEntity.getY());
	}

	// Align Entity to center of screen horizontally
	public static void alignCenterX(RectangularShape mEntity, float cameraWidth)
	{
		alignCenterX(0, mEntity, cameraWidth);
	}

	// Align Entity to center of screen horizontally
	public static void alignCenterX(Text mEntity, float cameraWidth)
	{
		alignCenterX(0, mEntity, cameraWidth);
	}

    public static void centerEntity(RectangularShape mEntity, int width, int height)
    {
        // Centers on both axes; the int sizes are promoted to float, so odd sizes give half-pixel
        // positions.
        mEntity.setPosition((width - mEntity.getWidth()) / 2, (height - mEntity.getHeight()) / 2);
    }

    public static void centerEntity(Rectangle mEntity, int width, int height)
    {
        mEntity.setPosition((width - mEntity.getWidth()) / 2, (height - mEntity.getHeight()) / 2);
    }

	/**
	 * Set visible(true) to entity
	 *
	 * @param mEntity
	 */
	public static void visibleEntity(Entity mEntity)
	{
		mEntity.setVisible(true);
	}

	/**
	 * Set visible(false) to entity
	 *
	 * @param mEntity
	 */
	public static void invisibleEntity(Entity mEntity)
	{
		mEntity.setVisible(false);
	}

	public static void unfreezeEntity(Entity mEntity)
	{
		visibleEntity(mEntity);
		// Resuming updates lets the sprite's modifiers and animation run again.
		mEntity.setIgnoreUpdate(false);
	}

	public static void freezeEntity(Entity mEntity)
	{
		invisibleEntity(mEntity);
		// Hidden and no longer updated, so pending modifiers pause until the sprite is unfrozen.
		mEntity.setIgnoreUpdate(true);
	}

}
