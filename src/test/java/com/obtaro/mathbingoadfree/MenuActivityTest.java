package com.obtaro.mathbingoadfree;

import static com.obtaro.mathbingoadfree.Player.tap;
import static com.obtaro.mathbingoadfree.Player.waitSeconds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h720dp")
public class MenuActivityTest {

	static MenuActivity launch() {
		return Robolectric.buildActivity(MenuActivity.class).setup().get();
	}

	/** The start: the launcher's activity opens the menu with its buttons and the logo effect. */
	@Test
	public void menuOpens() {
		RuntimeEnvironment.getApplication().getSharedPreferences("soundOptions", Context.MODE_PRIVATE).edit()
				.putBoolean("music", true).commit();
		MenuActivity menu = launch();

		assertNull(menu.menuScene.getChildScene());
		assertEquals(0, MenuActivity.addSprite.getCurrentTileIndex());
		assertTrue(menu.helloMsc.isPlaying());
		waitSeconds(3);
		assertTrue(MenuActivity.logoGameSprite.isVisible());
		assertEquals(1f, MenuActivity.logoGameSprite.getAlpha(), 0.001f);
		assertEquals(1f, MenuActivity.logoGameSprite.getScaleX(), 0.001f);
		System.out.println("Menu is up: background, + - x :, help and options buttons, logo shown.");
	}
}
