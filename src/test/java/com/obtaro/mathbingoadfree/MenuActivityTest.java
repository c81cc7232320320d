/*
 * Drives MenuActivity with Player's taps at camera points and with simulated time. It checks which
 * child scene menuScene has open, the tile indices of the static button sprites, and the Intent
 * sent to GameActivity. The tests cover the opening logo effect, choosing an operation and a
 * level, the options toggles saved through SoundOption, and moving through the help steps. Each
 * test sets up its own activity.
 */
package com.obtaro.mathbingoadfree;

import static com.obtaro.mathbingoadfree.Player.tap;
import static com.obtaro.mathbingoadfree.Player.waitSeconds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.obtaro.common.sound.SoundOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h720dp")
public class MenuActivityTest {

	/**
	 * GameActivityTest also starts each of its games from this menu.
	 */
	static MenuActivity launch() {
		return Robolectric.buildActivity(MenuActivity.class).setup().get();
	}

	/** The start: the launcher's activity opens the menu with its buttons and the logo effect. */
	@Test
	public void menuOpens() {
		// Music is stored as on before launch, so the menu music is expected to play at once.
		RuntimeEnvironment.getApplication().getSharedPreferences("soundOptions", Context.MODE_PRIVATE).edit()
				.putBoolean("music", true).commit();
		MenuActivity menu = launch();

		assertNull(menu.menuScene.getChildScene());
		assertEquals(0, MenuActivity.addSprite.getCurrentTileIndex());
		assertTrue(menu.helloMsc.isPlaying());
		// After 3 s the logo effect has ended fully opaque, at scale 1, after one full turn of 360
		// degrees.
		waitSeconds(3);
		assertTrue(MenuActivity.logoGameSprite.isVisible());
		assertEquals(1f, MenuActivity.logoGameSprite.getAlpha(), 0.001f);
		assertEquals(1f, MenuActivity.logoGameSprite.getScaleX(), 0.001f);
		assertEquals(360f, MenuActivity.logoGameSprite.getRotation(), 0.001f);
		System.out.println("Menu is up: background, + - x :, help and options buttons, logo shown.");
	}

	/** An operation gives the pressed effect, then the level scene; Back re-arms the menu. */
	@Test
	public void operationOpensLevelsAndBackReturns() {
		MenuActivity menu = launch();
		tap(menu, 102, 587);
		// Half a second after the tap, the pressed button is still scaled up and no scene is open
		// yet; the level scene opens once the effect ends, within 3.5 s.
		waitSeconds(0.5);
		assertTrue(MenuActivity.addSprite.getScaleX() > 1f);
		assertNull(menu.menuScene.getChildScene());
		waitSeconds(3);
		assertSame(menu.levelChosenScene, menu.menuScene.getChildScene());
		// Tile 1 marks the chosen operation, and going back resets it to 0.
		assertEquals(1, MenuActivity.addSprite.getCurrentTileIndex());
		assertEquals("+", MenuActivity.operator);

		tap(menu, 209, 587); // the menu's sub button is covered by the level scene
		// This point is the level scene's back button: its tile changes at once, and the scene
		// closes within 1.6 s.
		tap(menu, 45, 447);
		assertEquals(1, MenuActivity.backSprite.getCurrentTileIndex());
		waitSeconds(1.6);
		assertNull(menu.menuScene.getChildScene());
		assertEquals(0, MenuActivity.addSprite.getCurrentTileIndex());

		tap(menu, 209, 587);
		waitSeconds(3.2);
		assertSame(menu.levelChosenScene, menu.menuScene.getChildScene());
		assertEquals("-", MenuActivity.operator);
	}

	/** A level starts the game with operator and level digit; back from it, the menu and the levels are re-armed. */
	@Test
	public void levelStartsGameWithCalOpts() {
		// The controller is kept so the menu can be taken through stop and restart later.
		ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class).setup();
		MenuActivity menu = controller.get();
		tap(menu, 314, 587);
		waitSeconds(3.2);
		// The third level button after the x operation gives "x3": the operator followed by the
		// level digit.
		tap(menu, 388, 579);
		waitSeconds(3.2);
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("x3", started.getStringExtra("CalOpts"));

		// After the activity comes back, the menu is expected to have no child scene open and to
		// accept a new choice.
		controller.pause().stop().restart().start().resume();
		assertNull(menu.menuScene.getChildScene());
		tap(menu, 415, 587);
		waitSeconds(3.2);
		assertEquals(":", MenuActivity.operator);
		assertSame(menu.levelChosenScene, menu.menuScene.getChildScene());
		// A tap two pixels off the level button's centre still counts as level 1.
		tap(menu, 150, 579);
		waitSeconds(3.2);
		assertEquals(":1", shadowOf(menu).getNextStartedActivity().getStringExtra("CalOpts"));
	}

	/** One tap toggles sound or music, the choice is saved, closing applies the music. */
	@Test
	public void optionsToggleAndSave() {
		MenuActivity menu = launch();
		tap(menu, 45, 361);
		assertSame(menu.optionsScene, menu.menuScene.getChildScene());
		assertEquals(1, MenuActivity.optionsSprite.getCurrentTileIndex());

		// Sound tile 1 means off, and the choice is saved on the tap itself.
		tap(menu, 186, 465);
		assertEquals(1, MenuActivity.soundSprite.getCurrentTileIndex());
		assertFalse(new SoundOption(menu).isSoundOn());
		tap(menu, 186, 465);
		assertEquals(0, MenuActivity.soundSprite.getCurrentTileIndex());
		assertTrue(new SoundOption(menu).isSoundOn());

		// With fresh preferences music starts off, so its tile starts at 1.
		assertEquals(1, MenuActivity.musicSprite.getCurrentTileIndex());
		tap(menu, 286, 465);
		assertEquals(0, MenuActivity.musicSprite.getCurrentTileIndex());
		assertTrue(new SoundOption(menu).isMusicOn());
		// Turning music on saves it, but the music starts only when the options scene closes.
		assertFalse(menu.helloMsc.isPlaying());
		tap(menu, 317, 561);
		assertNull(menu.menuScene.getChildScene());
		assertEquals(0, MenuActivity.optionsSprite.getCurrentTileIndex());
		assertTrue(menu.helloMsc.isPlaying());

		// The second round turns music off, and closing the scene keeps it silent.
		tap(menu, 45, 361);
		tap(menu, 286, 465);
		tap(menu, 317, 561);
		assertFalse(new SoundOption(menu).isMusicOn());
		assertFalse(menu.helloMsc.isPlaying());
	}

	/** Help opens at step 1, its tabs move between the steps, its exit closes it. */
	@Test
	public void helpSteps() {
		MenuActivity menu = launch();
		tap(menu, 45, 457);
		assertSame(menu.step1Scene, menu.menuScene.getChildScene());
		assertEquals(1, MenuActivity.helpSprite.getCurrentTileIndex());
		// The tabs sit along y of about 350: x 152 opens step 1, x 213 step 2, x 269 step 3.
		tap(menu, 213, 349);
		assertSame(menu.step2Scene, menu.menuScene.getChildScene());
		tap(menu, 269, 349);
		assertSame(menu.step3Scene, menu.menuScene.getChildScene());
		tap(menu, 213, 350);
		assertSame(menu.step2Scene, menu.menuScene.getChildScene());
		tap(menu, 152, 350);
		assertSame(menu.step1Scene, menu.menuScene.getChildScene());
		// A tab can jump straight from step 1 to step 3.
		tap(menu, 275, 360);
		assertSame(menu.step3Scene, menu.menuScene.getChildScene());
		tap(menu, 150, 350);
		assertSame(menu.step1Scene, menu.menuScene.getChildScene());
		tap(menu, 371, 550);
		assertNull(menu.menuScene.getChildScene());
		assertEquals(0, MenuActivity.helpSprite.getCurrentTileIndex());
	}
}
