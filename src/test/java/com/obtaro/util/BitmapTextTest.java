/*
 * Tests MBitmapFont, MBMText, MBMTextTicker and MUtil on the bigvioletnumber font, using a set-up
 * MenuActivity as the context. The font maps a character to a tile and returns how far to advance.
 * MBMText lays out one AnimatedSprite for each character that is not a space, and reuses its
 * sprites when the text changes. The ticker reveals those sprites over time, and MUtil colours,
 * positions and freezes entities.
 */
package com.obtaro.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obtaro.mathbingoadfree.MenuActivity;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** MBitmapFont, MBMText and MBMTextTicker on the game's font: 0-9 + - x : / = ? */
@RunWith(RobolectricTestRunner.class)
public class BitmapTextTest {
	// The glyph widths that bigvioletnumber.txt gives for '1', '2', '3'.
	private static final int W1 = 18, W2 = 18, W3 = 18;
	private MenuActivity game;
	private MBitmapFont font;

	@Before
	public void setUp() {
		game = Robolectric.buildActivity(MenuActivity.class).setup().get();
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		font = new MBitmapFont(game, "bigvioletnumber");
	}

	private static AnimatedSprite glyph(MBMText text, int index) {
		// Each glyph is a child of the text, in the order of its characters.
		return (AnimatedSprite) text.getChild(index);
	}

	@Test
	public void fontReadsItsFileAndAdvances() {
		AnimatedSprite sprite = font.getSprite();
		// Every sprite has the font's cell size of 30 by 44.
		assertEquals(30f, sprite.getWidth(), 0);
		assertEquals(44f, sprite.getHeight(), 0);
		// The advance is the glyph width plus 3, so the 20-wide '0' gives 23.
		assertEquals(20 + 3, font.setChar(sprite, '0'));
		assertEquals(0, sprite.getCurrentTileIndex());
		assertEquals(15 + 3, font.setChar(sprite, '?'));
		assertEquals(16, sprite.getCurrentTileIndex());
		// An unknown character returns 0 and leaves the sprite's tile as it was.
		assertEquals(0, font.setChar(sprite, 'A'));
		assertEquals(16, sprite.getCurrentTileIndex());
		assertEquals(5, font.setChar(sprite, ' '));
		// With no sprite, '7' gives the same 5 as a space.
		assertEquals(5, font.setChar(null, '7'));
		// Each sprite has its own region: another sprite keeps its own tile.
		assertEquals(0, font.getSprite().getCurrentTileIndex());

		// A font whose file does not exist still advances 5 for a space.
		MBitmapFont missing = new MBitmapFont(game, "missing");
		assertEquals(5, missing.setChar(null, ' '));
	}

	@Test
	public void textReusesFrozenSpritesAndAligns() {
		MBMText text = new MBMText(0, 50, "12 3", font);
		// The space makes no sprite, so "12 3" gives 3 children.
		assertEquals(3, text.getChildCount());
		// The width is the sum of the advances: 18+3+18+3+5+18+3 = 68.
		assertEquals(W1 + 3 + W2 + 3 + 5 + W3 + 3, text.getWidth(), 0);
		assertEquals(44f, text.getHeight(), 0);
		// The third sprite starts after the first two advances and the space: 47.
		assertEquals(W1 + 3 + W2 + 3 + 5, glyph(text, 2).getX(), 0);

		text.setColor(0xFFFF0000);
		// A shorter text keeps all three sprites; the unused ones are hidden and skip updates.
		text.setText("7");
		assertEquals(3, text.getChildCount());
		assertEquals(7, glyph(text, 0).getCurrentTileIndex());
		assertFalse(glyph(text, 1).isVisible());
		assertTrue(glyph(text, 2).isIgnoreUpdate());

		// Reused sprites come back visible and updating, and keep the red set earlier (green 0).
		text.setText("4 56");
		assertEquals(3, text.getChildCount());
		for (int i = 0; i < 3; i++) {
			assertTrue(glyph(text, i).isVisible() && !glyph(text, i).isIgnoreUpdate());
			assertEquals(0f, glyph(text, i).getGreen(), 0);
		}
		text.setText("4567");
		// The fourth sprite is added and also gets that colour.
		assertEquals(4, text.getChildCount());
		assertEquals(0f, glyph(text, 3).getGreen(), 0);
		assertEquals("4567", text.getText());

		text.align(MBMText.CENTER, 480);
		// Centring in 480 gives x = (480 - width) / 2 and leaves y at 50.
		assertEquals((480 - text.getWidth()) / 2, text.getX(), 0.001);
		assertEquals(50f, text.getY(), 0);
		text.align(MBMText.RIGHT, 480);
		assertEquals(480 - text.getWidth(), text.getX(), 0.001);
		text.align(MBMText.LEFT, 480);
		assertEquals(0f, text.getX(), 0);
	}

	@Test
	public void tickerShowsGlyphsOneAfterAnother() {
		MBMTextTicker ticker = new MBMTextTicker("", font);
		ticker.setText("1+2");
		// The first glyph shows at once; the second shows somewhere between 0.01 s and 0.31 s.
		ticker.onUpdate(0.01f);
		assertTrue(glyph(ticker, 0).isVisible());
		assertFalse(glyph(ticker, 1).isVisible());
		ticker.onUpdate(0.3f);
		assertTrue(glyph(ticker, 1).isVisible());
		assertFalse(glyph(ticker, 2).isVisible());
		ticker.setDelayTime(1f);
		// Setting the text again restarts the timing with the 1 s delay: the second glyph is
		// hidden at 0.9 s and shown at 1.1 s.
		ticker.setText("45");
		ticker.onUpdate(0.9f);
		assertFalse(glyph(ticker, 1).isVisible());
		ticker.onUpdate(0.2f);
		assertTrue(glyph(ticker, 1).isVisible());
	}

	@Test
	public void utilColoursAlignsAndFreezes() {
		MBMText entity = new MBMText("1", font);
		MUtil.setColor(entity, 0xFFFF6600);
		// 0xFFFF6600 gives red 1.0, green 0x66/255 = 0.4, and blue 0.
		assertEquals("1.0 0.4 0.0", entity.getRed() + " " + entity.getGreen() + " " + entity.getBlue());
		MUtil.setColorByIndex(entity, 9);
		// Index 9 is expected to give red 0, green 0 and blue 0x80.
		assertEquals("0.0 0.0 " + (0x80 / 255f), entity.getRed() + " " + entity.getGreen() + " " + entity.getBlue());
		// With no colour given, one is picked from COLOR, so the loop checks its red and blue
		// against each entry.
		MUtil.setColor(entity);
		boolean known = false;
		for (int color : MUtil.COLOR)
			known |= Math.round(entity.getRed() * 255) == ((color >> 16) & 0xFF) && Math.round(entity.getBlue() * 255) == (color & 0xFF);
		assertTrue(known);

		org.anddev.andengine.entity.primitive.Rectangle box = new org.anddev.andengine.entity.primitive.Rectangle(5, 7, 200, 101);
		// alignCenterX gives x = 10 + (800 - 200) / 2 = 310 and leaves y as it was.
		MUtil.alignCenterX(10, box, 800);
		assertEquals(310f, box.getX(), 0);
		assertEquals(7f, box.getY(), 0);
		// Centring gives (480 - 200) / 2 = 140 and (720 - 101) / 2 = 309.5.
		MUtil.centerEntity(box, 480, 720);
		assertEquals(140f, box.getX(), 0);
		assertEquals(309.5f, box.getY(), 0);

		box.registerEntityModifier(new org.anddev.andengine.entity.modifier.AlphaModifier(1, 1, 0));
		// A frozen entity is hidden and its modifier does not advance, so alpha stays 1.
		MUtil.freezeEntity(box);
		box.onUpdate(0.5f);
		assertFalse(box.isVisible());
		assertEquals(1f, box.getAlpha(), 0);
		MUtil.unfreezeEntity(box);
		// After unfreezing, the fade runs 0.5 s of its 1 s from 1 to 0, which gives alpha 0.5.
		box.onUpdate(0.5f);
		assertTrue(box.isVisible());
		assertEquals(0.5f, box.getAlpha(), 0.001);
	}
}
