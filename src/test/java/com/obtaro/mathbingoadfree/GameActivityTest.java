package com.obtaro.mathbingoadfree;

import static com.obtaro.mathbingoadfree.Player.tap;
import static com.obtaro.mathbingoadfree.Player.waitSeconds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bellazo.mathbingoadfree.R;
import com.obtaro.common.constant.Constant;
import com.obtaro.common.sound.SoundManager;
import com.obtaro.game.Calculation;
import com.obtaro.screenHandle.ScreenHandler;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h720dp")
public class GameActivityTest {
	private static final float[] OPERATION_X = { 102, 209, 314, 415 };
	private static final float[] LEVEL_X = { 152, 267, 388 };
	private ActivityController<GameActivity> controller;

	@After
	public void endGame() {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}

	/** As a player starts it: the menu, an operation (0-3: + - x :), a level (1-3); the game from the menu's Intent. */
	private GameActivity play(int operation, int level) {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
		MenuActivity menu = MenuActivityTest.launch();
		tap(menu, OPERATION_X[operation], 587);
		waitSeconds(3.2);
		tap(menu, LEVEL_X[level - 1], 579);
		waitSeconds(3.2);
		Intent intent = shadowOf(menu).getNextStartedActivity();
		controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
		return controller.get();
	}

	private static void startPlaying(GameActivity game) {
		tap(game, 240, 360);
	}

	private static void setOption(String key, boolean on) {
		RuntimeEnvironment.getApplication().getSharedPreferences("soundOptions", Context.MODE_PRIVATE).edit()
				.putBoolean(key, on).commit();
	}

	/** The answer to the question on screen, as a player works it out. */
	private static int answer() {
		String[] q = GameActivity.questionTextTicker.getText().split(" ");
		int a = Integer.parseInt(q[0]), b = Integer.parseInt(q[2]);
		switch (q[1]) {
			case "+": return a + b;
			case "-": return a - b;
			case "x": return a * b;
			default: return a / b;
		}
	}

	/** The cells still on the board whose number is (or, with same false, is not) the value. */
	private static java.util.List<int[]> cells(int value, boolean same) {
		java.util.List<int[]> found = new java.util.ArrayList<>();
		for (int i = 0; i < Constant.CELL; i++)
			for (int j = 0; j < Constant.CELL; j++) {
				Calculation cell = GameActivity.calculation[i][j];
				if (cell.isVisible() && cell.resultText.getText().equals("" + value) == same)
					found.add(new int[] { i, j });
			}
		return found;
	}

	private static void tapCell(GameActivity game, int[] cell) {
		tap(game, GameActivity.x0 + cell[1] * GameActivity.sizeX + 37, GameActivity.y0 + cell[0] * GameActivity.sizeY + 38);
	}

	/**
	 * Answers until a bingo on the line that onLine accepts: right on that line when the answer is
	 * there, else wrong (a wrong tap leaves the board as it is). Stops when the result board is up.
	 */
	private static boolean playToBingo(GameActivity game, java.util.function.BiPredicate<Integer, Integer> onLine) {
		boolean bingoSoundHeard = false;
		for (int question = 0; question < 400 && !GameActivity.gameScene.hasChildScene(); question++) {
			java.util.List<int[]> right = cells(answer(), true), wrong = cells(answer(), false);
			int[] pick = wrong.isEmpty() ? right.get(0) : null;
			for (int[] c : right)
				if (onLine.test(c[0], c[1]))
					pick = c;
			tapCell(game, pick != null ? pick : wrong.get(0));
			waitSeconds(pick != null ? 4.6 : 3.1);
			bingoSoundHeard |= GameActivity.bingoSound.isPlaying();
			waitSeconds(GameActivity.bingoSound.isPlaying() ? 6 : 0);
		}
		assertSame(GameActivity.resultBoardScene, GameActivity.gameScene.getChildScene());
		return bingoSoundHeard;
	}

	/** The board, the rabbit start scene, then the timer and the question. */
	@Test
	public void boardRabbitTimerQuestion() {
		GameActivity game = play(0, 1);
		assertEquals("+1", GameActivity.calOpts);
		assertSame(GameActivity.startScene, GameActivity.gameScene.getChildScene());
		for (int i = 0; i < 5; i++)
			for (int j = 0; j < 5; j++) {
				int value = GameActivity.calculation[i][j].getResult();
				assertTrue(value >= Constant.MIN_EASY_ADD && value < Constant.MAX_EASY_ADD);
				assertEquals("" + value, GameActivity.calculation[i][j].resultText.getText());
			}
		tap(game, 70, 300); // a cell under the rabbit: nothing happens
		assertTrue(GameActivity.calculation[1][0].isVisible());

		startPlaying(game);
		assertFalse(GameActivity.gameScene.hasChildScene());
		waitSeconds(3);
		assertEquals(3, GameActivity.timeNum);
		assertEquals("3", GameActivity.timeText.getText());
		assertTrue(GameActivity.questionTextTicker.getText().matches("\\d+ \\+ \\d+ = \\?"));
		assertFalse(cells(answer(), true).isEmpty());
	}

	/** For every operation and level the cells hold what Constant's ranges give. */
	@Test
	public void boardValuesFollowEachOperationAndLevel() {
		int[][] range = { // smallest and largest cell value, per operation and level
				{ 1, 9 }, { 10, 19 }, { 20, 50 }, { 1, 9 }, { 10, 19 }, { 20, 50 },
				{ 2, 25 }, { 2, 100 }, { 10, 200 }, { 2, 5 }, { 2, 10 }, { 10, 20 } };
		String[] pattern = { "\\d+ \\+ \\d+ = \\?", "\\d+ - \\d+ = \\?", "\\d+ x \\d+ = \\?", "\\d+ / \\d+ = \\?" };
		for (int operation = 0; operation < 4; operation++)
			for (int level = 1; level <= 3; level++) {
				GameActivity game = play(operation, level);
				int[] r = range[operation * 3 + level - 1];
				for (int i = 0; i < 5; i++)
					for (int j = 0; j < 5; j++) {
						Calculation cell = GameActivity.calculation[i][j];
						assertTrue(GameActivity.calOpts + " " + cell.getResult(), cell.getResult() >= r[0] && cell.getResult() <= r[1]);
						if (operation == 2)
							assertEquals(cell.getA() * cell.getB(), cell.getResult());
						if (operation == 3)
							assertEquals(cell.getB(), cell.getResult());
					}
				assertTrue(GameActivity.questionTextTicker.getText().matches(pattern[operation]));
				assertFalse(GameActivity.calOpts, cells(answer(), true).isEmpty());
			}
	}

	/** The right cell plays the correct sound, turns to a flower, the correct board, then a new question. */
	@Test
	public void rightAnswer() {
		GameActivity game = play(2, 2);
		startPlaying(game);
		String question = GameActivity.questionTextTicker.getText();
		int[] cell = cells(answer(), true).get(0);
		tapCell(game, cell);
		assertTrue(GameActivity.correctSound.isPlaying());
		assertFalse(GameActivity.calculation[cell[0]][cell[1]].isVisible());
		assertTrue(game.flowerSprite[cell[0]][cell[1]].isVisible());
		waitSeconds(1.6);
		assertTrue(game.correctSprite.isVisible());
		assertEquals(question.replace("?", "" + answer()), GameActivity.correctResultOnBoard.getText());
		waitSeconds(3.1);
		assertFalse(game.correctSprite.isVisible());
		assertTrue(GameActivity.isCheckTouch);
		assertFalse(cells(answer(), true).isEmpty());
	}

	/** A wrong cell adds 5 s, counts the mistake, shows the right equation; with sound off, no sound. */
	@Test
	public void wrongAnswer() {
		setOption("sound", false);
		GameActivity game = play(3, 1);
		startPlaying(game);
		waitSeconds(2);
		String equation = GameActivity.questionTextTicker.getText().replace("?", "" + answer());
		tapCell(game, cells(answer(), false).get(0));
		assertEquals(7, GameActivity.timeNum);
		assertEquals(1, GameActivity.countIncorrect);
		assertEquals("1", GameActivity.countIncorrectText.getText());
		assertFalse(GameActivity.incorrectSound.isPlaying());
		assertTrue(game.incorrectSprite.isVisible());
		assertEquals(equation, GameActivity.incorrectResultOnBoard.getText());
		assertEquals(25, cells(-1, false).size());
		waitSeconds(3.1);
		assertFalse(game.incorrectSprite.isVisible());
		assertTrue(GameActivity.isCheckTouch);
	}

	/** A full row ends with the bingo sprites, the bingo sound, and the result board; the best time is kept. */
	@Test
	public void bingoShowsResultAndKeepsBestTime() {
		GameActivity game = play(0, 1);
		startPlaying(game);
		assertTrue(playToBingo(game, (i, j) -> i == 2));
		assertFalse(GameActivity.bingoSound.isPlaying());
		int first = GameActivity.timeNum;
		for (int k = 0; k < 5; k++) {
			Sprite bingo = game.bingoSprite[k];
			assertTrue(bingo.isVisible());
			assertFalse(game.flowerSprite[2][k].isVisible());
			assertTrue(GameActivity.calculation[2][k].contains(bingo.getX() + 21, bingo.getY() + 25));
		}
		assertEquals("" + first, GameActivity.bestScore.getText());
		assertEquals("" + first, GameActivity.currentScore.getText());
		assertEquals("" + GameActivity.countIncorrect, GameActivity.incorrectOnRB.getText());
		assertEquals(first, game.getSharedPreferences("bestscore", Context.MODE_PRIVATE).getInt("bestscore", 0));

		game = play(0, 1);
		startPlaying(game);
		playToBingo(game, (i, j) -> j == 1);
		int best = Math.min(first, GameActivity.timeNum);
		assertEquals("" + best, GameActivity.bestScore.getText());
		assertEquals(best, game.getSharedPreferences("bestscore", Context.MODE_PRIVATE).getInt("bestscore", 0));
	}

	/** Each line kind, row, column and both diagonals, makes its own bingo on that line. */
	@Test
	public void everyLineKindIsABingo() {
		java.util.List<java.util.function.BiPredicate<Integer, Integer>> lines = java.util.Arrays.asList(
				(i, j) -> j == 4, (i, j) -> i.equals(j), (i, j) -> i + j == 4);
		for (java.util.function.BiPredicate<Integer, Integer> line : lines) {
			GameActivity game = play(1, 1);
			startPlaying(game);
			playToBingo(game, line);
			for (int i = 0; i < 5; i++)
				for (int j = 0; j < 5; j++)
					if (line.test(i, j)) {
						boolean covered = false;
						for (Sprite bingo : game.bingoSprite)
							covered |= bingo.isVisible() && GameActivity.calculation[i][j].contains(bingo.getX() + 21, bingo.getY() + 25);
						assertTrue(covered);
					}
		}
	}

	/** Pause stops the timer, resume goes on, quit ends the game; play again asks for an ad and ends it. */
	@Test
	public void pauseResumeQuitPlayAgain() {
		GameActivity game = play(0, 1);
		startPlaying(game);
		tap(game, 25, 341);
		assertSame(GameActivity.pauseScene, GameActivity.gameScene.getChildScene());
		int paused = GameActivity.timeNum;
		waitSeconds(3);
		assertEquals(paused, GameActivity.timeNum);
		tap(game, 240, 350);
		waitSeconds(1.5);
		assertNull(GameActivity.gameScene.getChildScene());
		waitSeconds(2);
		assertTrue(GameActivity.timeNum > paused);
		tap(game, 25, 341);
		tap(game, 258, 421);
		waitSeconds(1.5);
		assertTrue(game.isFinishing());

		game = play(0, 1);
		startPlaying(game);
		playToBingo(game, (i, j) -> i == 0);
		ShadowLog.clear();
		tap(game, 241, 542);
		assertFalse(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
		assertFalse(game.isFinishing());
		waitSeconds(1.5);
		assertTrue(game.isFinishing());
	}

	/** Screen off stops the bingo sound on pause; no ad hides the banner; analytics sees start and stop. */
	@Test
	public void screenAdsAnalytics() {
		ShadowLog.clear();
		GameActivity game = play(0, 1);
		assertEquals(View.GONE, game.findViewById(R.id.top_LinearLayout).getVisibility());
		assertNotNull(game.findViewById(R.id.ads));
		assertEquals("activityStart GameActivity", ShadowLog.getLogsForTag("EasyTracker").get(0).msg);

		game.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		waitSeconds(0.1);
		assertTrue(ScreenHandler.wasScreenOff);
		SoundManager.playSound(Constant.BINGO_SOUND);
		controller.pause();
		assertFalse(GameActivity.bingoSound.isPlaying());
		controller.stop();
		assertEquals("activityStop GameActivity", ShadowLog.getLogsForTag("EasyTracker").get(1).msg);
		game.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		waitSeconds(0.1);
		assertFalse(ScreenHandler.wasScreenOff);
		controller.start().resume();
	}
}
