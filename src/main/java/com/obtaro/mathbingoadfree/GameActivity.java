/*
 * Runs one round of a math bingo game on the AndEngine scene graph. The intent extra "CalOpts"
 * carries an operator character and a level character, which select how the grid of touchable
 * answer cells is filled. loadQuestion then picks an unsolved cell and shows an arithmetic
 * question. onAreaTouched compares the tapped cell with the expected answer, marks solved cells
 * with -1 and sums rows, columns and diagonals to find a bingo. A 3 second feedback board then
 * leads either to the next question or to the bingo animation and the result board, where the best
 * time is kept in SharedPreferences. Start, pause and result overlays are shown as child scenes of
 * the game scene, and most game state is held in static fields.
 */
package com.obtaro.mathbingoadfree;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.obtaro.common.constant.Constant;
import com.obtaro.common.sound.SoundManager;
import com.obtaro.common.sound.SoundOption;
import com.obtaro.game.Calculation;
import com.obtaro.game.ChangeableTickerText;
import com.obtaro.screenHandle.ScreenHandler;
import com.obtaro.texture.MTextureRegionFactory;
import com.obtaro.util.MBMText;
import com.obtaro.util.MBMTextTicker;
import com.obtaro.util.MBitmapFont;
import com.bellazo.mathbingoadfree.R;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureBuilder;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.util.GLHelper;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.MathUtils;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * One touch listener serves all four scenes (game, start, pause and result board), so
 * onAreaTouched branches on which registered area was hit rather than on which scene is showing.
 */
public class GameActivity extends BaseGameActivity implements
		Scene.IOnAreaTouchListener {
	/**
	 * Cell (i, j) spans from x0 + j * sizeX and y0 + i * sizeY; for example, row 1, column 2
	 * starts at x = 56 + 150 = 206 and y = 190 + 76 = 266.
	 */
	public static float x0 = 56;// first box on X
	public static float y0 = 190;// first box on Y
	public static float sizeX = 75;// width box
	public static float sizeY = 76;// height box
	public int rnd = 0;
	public boolean isChoose = true;
	/**
	 * Incremented on each wrong tap, reset when the start rabbit is tapped, and shown on the
	 * result board.
	 */
	public static int countIncorrect = 0;// count incorrect
	/**
	 * Filled by checkArray, shuffled by shuffleArray, then copied row by row into result.
	 */
	private static int[] containerArray;// contains numbers of box

	/**
	 * Cell values for addition and subtraction boards; multiplication and division boards set each
	 * cell's value directly instead.
	 */
	public static int[][] result;
	/**
	 * The touchable answer cells; a cell whose result is -1 is solved, and loadQuestion only picks
	 * cells with a non-negative result.
	 */
	public static Calculation[][] calculation;

	// background of the game
	public TextureRegion bgGameRegion;
	public Sprite bgGameSprite;
	// camera
	public Camera gameCamera;
	// number of box on game board
	public float x, y;
	public float calWidth, calHeight;
	// flower on the box
	public TextureRegion[] flowerRegion;
	public Sprite[][] flowerSprite;
	public float xFlower, yFlower;
	public float flowerWidth, flowerHeight;
	// bingo image
	public TextureRegion[] bingoRegion;
	public Sprite[] bingoSprite;
	public float YBingo;
	public float xBingo;
	// for correct.
	public TiledTextureRegion correctRegion;
	public AnimatedSprite correctSprite;
	// for incorrect
	public TiledTextureRegion incorrectRegion;
	public AnimatedSprite incorrectSprite;
	// for pause game region
	public TiledTextureRegion pauseRegion;
	public AnimatedSprite pauseSprite;
	// for result board region
	public TextureRegion resultBoardRegion;
	public Sprite resultBoardSprite;
	public TiledTextureRegion playAgainRegion;
	public static AnimatedSprite playAgainSprite;
	public TextureRegion rabbitRegion;
	public Sprite rabbitSprite;
	public TextureRegion pauseSceneRegion;
	public Sprite pauseSceneSprite;
	// for pause
	public TiledTextureRegion resumeRegion;
	public AnimatedSprite resumeSprite;
	public TiledTextureRegion quitRegion;
	public AnimatedSprite quitSprite;
	// to record time
	public static ChangeableText time;
	/**
	 * Visible elapsed-seconds display. The hidden ChangeableText time only carries the one-second
	 * timer handler.
	 */
	public static MBMText timeText;
	// to save time
	public static int timeNum = 0;
	// game scene and result board scene
	public static Scene gameScene, resultBoardScene, startScene, pauseScene;
	// font and answer board
	public static Font font, fontAnswer, fontResult;
	public static MBitmapFont violetNumber, answerBoard;
	/**
	 * Cleared after any answer tap so that further cell taps are ignored until loadQuestion sets
	 * it again for the next question.
	 */
	public static boolean isCheckTouch = true;
	public static MBMText currentScore, bestScore;
	public static MBMTextTicker questionTextTicker;
	public static Music bgMusic;
	// to check bingo
	public static int checkBingoRow = 0;
	public static int checkBingoCol = 0;
	public static int checkBingoDiagonal1 = 0;
	public static int checkBingoDiagonal2 = 0;
	public static MBMText correctResultOnBoard, incorrectResultOnBoard;
	/**
	 * k indexes the row and column summing loop; questionRow and questionCol locate the cell
	 * behind the current question.
	 */
	public static int index, k, countI, questionRow, questionCol;
	public static SoundOption sndOption;
	public static Sound correctSound, incorrectSound, bingoSound;

	/**
	 * calOpts holds the operator as its first character and the level as its second, read with
	 * substring(0,1) and substring(1,2), or with startsWith and endsWith.
	 */
	public static String calOpts, questionStr, answerStr;
	public static ChangeableText question, answerCorrect, answerIncorrect;
	public static MBMText[] answerNumber;
	// for Result for game
	public static MBMText incorrectOnRB, countIncorrectText;
	public static ChangeableTickerText questionTickerText;
	public static float xQuestion, yQuestion;
	/**
	 * A and B are the question operands and C is the target cell's value (rebuilt as A * B for
	 * division); check is the expected answer, recomputed on every touch.
	 */
	public static int A, B, C, check;
	public static int[] divisor;
	private static boolean onResume = false;

	// options of position, size of background

	public static float posX = 119, posY = 96;
	public static int sizeWidth = 261, sizeHeight = 64;

	protected BitmapTextureAtlas fontTexture;
	protected BitmapTextureAtlas fontAnswerTexture;
	protected BuildableBitmapTextureAtlas gameTextureAtlas;
	protected BuildableBitmapTextureAtlas bingoTextureAtlas;
	protected BuildableBitmapTextureAtlas pauseTextureAtlas;

	// admob interstitial & banner ad
	AdView adView;
	RelativeLayout relativeLayout;
	InterstitialAd interstitialAd;

	private Button m_divmobbutton = null;

	private BroadcastReceiver receiver;
	private SharedPreferences preferencesBestScore;
	/**
	 * Used both as the preferences file name and as the key inside it.
	 */
	private String BEST_SCORE = "bestscore";
	/**
	 * Best time read from preferences; 0 means no score has been stored yet.
	 */
	private int saveBestScore;

	/**
	 * super.onCreate in BaseGameActivity loads the engine and calls onSetContentView, so the ad
	 * views that loadBannerAd looks up exist only after it. The screen on/off receiver is
	 * registered here and unregistered in onDestroy. The interstitial unit id has to be set before
	 * loadingAd requests an ad.
	 */
	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);

		// To check the screen is sleep mode.
		IntentFilter infil = new IntentFilter(Intent.ACTION_SCREEN_ON);
		infil.addAction(Intent.ACTION_SCREEN_OFF);
		receiver = new ScreenHandler();
		registerReceiver(receiver, infil);

		// Admob
		interstitialAd = new InterstitialAd(this);// create Interstital ad.
		interstitialAd.setAdUnitId(this
				.getString(R.string.AdmobInterstitialAds_id));

		loadBannerAd();// load BannerAd
		loadingAd();// loading ad

	}

	@Override
	protected void onSetContentView() {
		// Inflates the layout that also holds the ad views, then places the GL surface centred
		// inside the game_id container. This local relativeLayout is separate from the field that
		// loadBannerAd uses.
		super.setContentView(R.layout.main);
		final RelativeLayout relativeLayout = this
				.findViewById(R.id.game_id);

		this.mRenderSurfaceView = new RenderSurfaceView(this);
		// false asks for an EGL config without a depth buffer, which is enough for flat 2D
		// sprites.
		this.mRenderSurfaceView.setEGLConfigChooser(false);
		this.mRenderSurfaceView.setRenderer(this.mEngine);

		final RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(
				super.createSurfaceViewLayoutParams());
		surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		relativeLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
	}

	@Override
	public Engine onLoadEngine() {
		// The camera is the fixed logical canvas that all sprite coordinates in this class refer
		// to; FillResolutionPolicy stretches it to fill the screen in portrait.
		this.gameCamera = new Camera(0, 0, Constant.CAMERA_WIDTH,
				Constant.CAMERA_HEIGHT);
		final EngineOptions engineOpt = new EngineOptions(true,
				EngineOptions.ScreenOrientation.PORTRAIT, new FillResolutionPolicy(),
				gameCamera);

		// Without these flags the engine has no sound or music manager, and loadSoundAndMusic
		// could not create its assets.
		engineOpt.setNeedsMusic(true);
		engineOpt.setNeedsSound(true);
		return new Engine(engineOpt);
	}

	@Override
	public void onLoadResources() {
		// Resets MenuActivity's static selection state and the level button tiles, so that the
		// menu starts unselected when this activity finishes.
		MenuActivity.isChooseOptions = true;
		MenuActivity.isOneTimeOptions = 1;
		MenuActivity.operator = null;
		MenuActivity.level = null;
		MenuActivity.isChoose = true;
		MenuActivity.isOnlyOneTime = 1;

		MenuActivity.easySprite.setCurrentTileIndex(0);
		MenuActivity.mediumSprite.setCurrentTileIndex(0);
		MenuActivity.hardSprite.setCurrentTileIndex(0);

		// get calculation options from the intent
		calOpts = this.getIntent().getExtras().getString("CalOpts");

		// create Texture Game Atlas and Texture for bingo Atlas
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// Three 1024x1024 atlases hold the game board, bingo/result and pause images; regions are
		// added first and positioned only by the build call below.
		gameTextureAtlas = new BuildableBitmapTextureAtlas(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bingoTextureAtlas = new BuildableBitmapTextureAtlas(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		pauseTextureAtlas = new BuildableBitmapTextureAtlas(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// for background game
		bgGameRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.gameTextureAtlas, this,
						"menu/bg_game.png");
		// for flower
		flowerRegion = new TextureRegion[Constant.TOTAL_OF_FLOWER];
		// Loads flower images hoa_0, hoa_1 and so on. onLoadScene picks among them with
		// MathUtils.random(0, 8), inclusive, so TOTAL_OF_FLOWER must be at least nine.
		for (int i = 0; i < Constant.TOTAL_OF_FLOWER; i++)
			flowerRegion[i] = MTextureRegionFactory.createFromAssetX(
					gameTextureAtlas, this, "flower/hoa_" + i + ".png", 1);
		// bingo image

		bingoRegion = new TextureRegion[Constant.CELL];
		// One bingo image for each cell of a completed line, indexed the same way as the cells
		// along it.
		for (int i = 0; i < Constant.CELL; i++)
			bingoRegion[i] = MTextureRegionFactory.createFromAssetX(
					bingoTextureAtlas, this, "bingo/bingo_" + i + ".png", 1);
		// incorect image
		incorrectRegion = MTextureRegionFactory.createTiledFromAssetX(
				gameTextureAtlas, this, "menu/incorrect.png", 1, 2, 1);
		// correct image
		correctRegion = MTextureRegionFactory.createTiledFromAssetX(
				gameTextureAtlas, this, "menu/correct.png", 1, 2, 1);
		// pause image
		pauseRegion = MTextureRegionFactory.createTiledFromAssetX(
				gameTextureAtlas, this, "menu/pause.png", 1, 2, 1);

		// result board
		this.resultBoardRegion = MTextureRegionFactory.createFromAssetX(
				bingoTextureAtlas, this, "menu/result_board.png", 1);
		// play again button
		this.playAgainRegion = MTextureRegionFactory.createTiledFromAssetX(
				bingoTextureAtlas, this, "menu/playagain.png", 1, 2, 1);
		// rabbit
		this.rabbitRegion = MTextureRegionFactory.createFromAssetX(
				bingoTextureAtlas, this, "menu/rabbit.png", 1);
		// pause scene
		this.pauseSceneRegion = MTextureRegionFactory.createFromAssetX(
				pauseTextureAtlas, this, "menu/pause_scene.png", 1);
		// resume tile
		this.resumeRegion = MTextureRegionFactory.createTiledFromAssetX(
				pauseTextureAtlas, this, "menu/resume.png", 1, 2, 1);
		// quit
		this.quitRegion = MTextureRegionFactory.createTiledFromAssetX(
				pauseTextureAtlas, this, "menu/quit.png", 1, 2, 1);
		// BlackPawnTextureBuilder packs every region added above, with 1 pixel of spacing; any
		// build exception is caught so that loading continues.
		try {
			// build texture
			gameTextureAtlas.build(new BlackPawnTextureBuilder<>(
					1));
			bingoTextureAtlas.build(new BlackPawnTextureBuilder<>(
					1));
			pauseTextureAtlas.build(new BlackPawnTextureBuilder<>(
					1));
		} catch (final Exception e) {

		}
		// Load Texture
		this.mEngine.getTextureManager().loadTextures(gameTextureAtlas,
				bingoTextureAtlas, pauseTextureAtlas);

		// Load font.
		loadFont();

		// Load Sound
		loadSoundAndMusic();
	}

	/**
	 * The build order matters: flowers are attached before startGame adds the cells, so each
	 * flower draws underneath and appears when its solved cell is hidden. questionTextTicker must
	 * exist before startGame, because startGame ends in loadQuestion, which sets its text.
	 */
	@Override
	public Scene onLoadScene() {
		gameScene = new Scene();

		// Reads the stored best time before any bingo can compare against it.
		loadBestScore();
		// background game
		this.bgGameSprite = new Sprite(0, 0, this.bgGameRegion) {
			@Override
			protected void onInitDraw(GL10 pGL) {
				super.onInitDraw(pGL);
				GLHelper.enableDither(pGL);
			}
		};
		gameScene.attachChild(bgGameSprite);
		// flower for bingo
		this.flowerSprite = new Sprite[Constant.CELL][Constant.CELL];
		for (int i = 0; i < Constant.CELL; i++)
			for (int j = 0; j < Constant.CELL; j++) {
				// Each cell gets a random flower from indices 0 to 8 inclusive. The sprite starts
				// hidden and is revealed by onAreaTouched when its cell is solved.
				flowerSprite[i][j] = new Sprite(10, 10, flowerRegion[MathUtils
						.random(0, 8)]);
				flowerWidth = flowerSprite[i][j].getWidth();
				flowerHeight = flowerSprite[i][j].getHeight();
				// Centres the flower in its cell and shifts it 3.5 px right; a 51 px wide flower
				// in column 0 lands at 56 + 12 + 3.5 = 71.5.
				xFlower = x0 + j * sizeX + (sizeX - flowerWidth) / 2 + 3.5f;
				yFlower = y0 + i * sizeY + (sizeY - flowerHeight) / 2;
				flowerSprite[i][j].setPosition(xFlower, yFlower);
				flowerSprite[i][j].setVisible(false);
				gameScene.attachChild(flowerSprite[i][j]);
			}

		// bingo
		this.bingoSprite = new Sprite[Constant.CELL];
		for (int i = 0; i < Constant.CELL; i++) {
			// The bingo sprites are given a fixed 42x50 size regardless of image size; showBingo
			// later moves them over the completed line.
			bingoSprite[i] = new Sprite(20, 20, 42, 50, bingoRegion[i]);
			bingoSprite[i].setVisible(false);
			bingoSprite[i].setScale(0.8f);
			gameScene.attachChild(bingoSprite[i]);
		}

		// question
		this.questionTickerText = new ChangeableTickerText(10, 10, this.font,
				"", 150, 6) {
			@Override
			public void onTickComplete(int pTickID, String text) {

			}
		};

		// correct animated sprite
		this.correctSprite = new AnimatedSprite(55, 621, this.correctRegion);
		correctSprite.setCurrentTileIndex(1);
		correctSprite.setVisible(false);

		// incorrect animated sprite
		this.incorrectSprite = new AnimatedSprite(55, 621, this.incorrectRegion);
		incorrectSprite.setVisible(false);
		incorrectSprite.setCurrentTileIndex(1);

		// correct, incorrect on result board

		violetNumber = new MBitmapFont(this, "bigvioletnumber");
		answerBoard = new MBitmapFont(this, "bigvioletnumber");
		// The answer text shown on each feedback board comes from these two texts, which
		// loadCorrectBoard fills with the worked sum.
		correctResultOnBoard = new MBMText("", violetNumber);
		correctResultOnBoard.setScale(0.6f);
		correctResultOnBoard.addToBoard(correctSprite);
		incorrectResultOnBoard = new MBMText("", violetNumber);
		incorrectResultOnBoard.setScale(0.6f);
		incorrectResultOnBoard.addToBoard(incorrectSprite);

		// Question for game
		questionTextTicker = new MBMTextTicker("", violetNumber);
		questionTextTicker.setScale(0.7f);
		questionTextTicker.addToScene(gameScene);

		// load addmob
		loadingAd();
		// Start
		startGame();

		// number on result board
		this.answerCorrect = new ChangeableText(65, 40, fontAnswer, "", 50);
		this.answerIncorrect = new ChangeableText(65, 40, fontAnswer, "", 50);

		correctSprite.attachChild(answerCorrect);
		incorrectSprite.attachChild(answerIncorrect);

		// pauseSprite
		this.pauseSprite = new AnimatedSprite(0, 311, this.pauseRegion);
		pauseSprite.setCurrentTileIndex(0);
		gameScene.attachChild(pauseSprite);
		gameScene.registerTouchArea(pauseSprite);

		// timer for game.
		timeText = new MBMText("", violetNumber);
		timeText.setText("0");
		timeText.setScale(0.6f);
		timeText.setPosition(357, 622);
		timeText.addToScene(gameScene);

		time = new ChangeableText(357, 624, fontAnswer, "0", 50);
		// Shows the wrong-answer count next to the timer; onAreaTouched updates it after each
		// miss.
		countIncorrectText = new MBMText("", violetNumber);
		countIncorrectText.setScale(0.6f);
		countIncorrectText.setPosition(412, 660);
		countIncorrectText.setText("0");
		countIncorrectText.addToScene(gameScene);
		gameScene.attachChild(time);
		time.setVisible(false);

		gameScene.attachChild(correctSprite);
		gameScene.attachChild(incorrectSprite);
		// register
		gameScene.setOnAreaTouchListener(this);

		// pause scene and result board
		loadPauseScene();
		loadResultBoard();

		// start scene
		startScene();
		// if touch the screen then disapear.
		gameScene.setChildScene(startScene, false, true, true);

		return gameScene;
	}

	/**
	 * The timer fires every second, adds one to timeNum and shows it. Because it runs on an entity
	 * of gameScene, it stops whenever a child scene blocks gameScene's updates.
	 */
	@Override
	public void onLoadComplete() {
		// start timer
		time.registerUpdateHandler(new TimerHandler(1, true,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						timeNum++;
						timeText.setText("" + timeNum);

					}
				}));
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// check is derived from the current question before the touch is inspected. For addition
		// with A = 7 and B = 5, check = 12. For division, loadQuestion made C = A * B, so C / A
		// gives back B: with A = 3 and B = 4, C = 12 and check = 4.
		if (calOpts.substring(0, 1).equals(Constant.ADD)) {
			check = A + B;
		}

		if (calOpts.substring(0, 1).equals(Constant.SUB)) {
			check = A - B;
		}
		if (calOpts.substring(0, 1).equals(Constant.MUL)) {
			check = A * B;
		}
		if (calOpts.substring(0, 1).equals(Constant.DIV)) {
			check = C / A;
		}

		// Only a press, and only while a question is open, can answer. Each cell is compared with
		// the touched area.
		if (isCheckTouch && pSceneTouchEvent.isActionDown()) {
			for (int i = 0; i < Constant.CELL; i++)
				for (int j = 0; j < Constant.CELL; j++) {
					// Solved cells carry the text "-1" and are skipped, even though hidden cells
					// may still be registered as touch areas.
					if (!calculation[i][j].answerNum.getText().equals("-1"))

						if (pTouchArea.equals(calculation[i][j])) {
							int res = calculation[i][j].getResult();

							// A correct tap closes the question, marks the cell solved (-1), hides
							// it to reveal the flower, and then totals the lines through it.
							if (res == check) {
								isCheckTouch = false;
								if (sndOption.isSoundOn())
									SoundManager.playSound(Constant.CORRECT_SOUND);
								calculation[i][j].setResult(-1);
								calculation[i][j].answerNum.setText("-1");
								calculation[i][j].setVisible(false);
								// bingo check

								checkBingoRow = checkBingoCol = 0;
								k = 0;
								// check bingo row & column
								while (k < Constant.CELL) {
									checkBingoRow += calculation[i][k]
											.getResult();

									checkBingoCol += calculation[k][j]
											.getResult();

									k++;
								}
								// check bingo 2 diagonal
								if (i == j) {
									checkBingoDiagonal1 += calculation[i][j]
											.getResult();
								}

								// i + j == 4 is the anti-diagonal of a 5-wide board. It matches
								// the j = 4 start in showBingoDiagonal.
								if ((i + j) == 4) {
									checkBingoDiagonal2 += calculation[i][j]
											.getResult();
								}

								// The first completed line wins, in the order row, column, main
								// diagonal, anti-diagonal. The index passed to scaleFlower reaches
								// showBingo through loadCorrectBoard. For example, if the other
								// four cells of row 2 are already solved, a correct tap on (2,2)
								// sums the row to -5, passes 2, and the row of bingo sprites
								// appears after the feedback board.
								if (checkBingoRow == -Constant.CELL) {

									flowerSprite[i][j].setVisible(true);
									scaleFlower(flowerSprite[i][j], i);

									return true;
								} else if (checkBingoCol == -Constant.CELL) {

									flowerSprite[i][j].setVisible(true);
									scaleFlower(flowerSprite[i][j], j);

									return true;
								} else if (checkBingoDiagonal1 == -Constant.CELL) {

									flowerSprite[i][j].setVisible(true);
									scaleFlower(flowerSprite[i][j], 0);

									return true;
								} else if (checkBingoDiagonal2 == -Constant.CELL) {

									flowerSprite[i][j].setVisible(true);
									scaleFlower(flowerSprite[i][j], 0);
									return true;
								} else {

									flowerSprite[i][j].setVisible(true);
									scaleFlower(flowerSprite[i][j], 0);
								}

							} else {

								// A wrong tap also closes the question and adds a 5 second penalty
								// to timeNum, which the visible timeText shows on its next tick.
								isCheckTouch = false;
								// add 5 seconds penalty
								timeNum = timeNum + 5;
								time.setText("" + timeNum);

								SoundManager.playSound(Constant.INCORRECT_SOUND);

								// count and show incorrect result
								countIncorrect++;

								// The incorrect board shows the correct worked sum, then loads a
								// new question after 3 seconds; position 0 is not used on this
								// path.
								loadCorrectBoard(Constant.INCORRECT, 0);
								countIncorrectText.setText(Integer
										.toString(countIncorrect));

							}

						}
				}

		}
		// touch play again button
		if (pTouchArea.equals(GameActivity.playAgainSprite)) {
			showAdmob();

			if (pSceneTouchEvent.isActionDown())
				playAgainSprite.registerEntityModifier(new DelayModifier(1.5f,
						new IEntityModifier.IEntityModifierListener() {

							@Override
							public void onModifierStarted(
									IModifier<IEntity> arg0, IEntity arg1) {
								if (sndOption.isSoundOn()) {
									MenuActivity.touchMenuSND.play();

								}

								playAgainSprite.setCurrentTileIndex(1);

							}

							@Override
							public void onModifierFinished(
									IModifier<IEntity> arg0, IEntity arg1) {
								GameActivity.this.finish();

							}
						}));

		}

		// A zero delay runs the listener on the next engine update. It resets the time and miss
		// count, removes the start overlay, and starts music. onResume lets onResumeGame restart
		// music later.
		if (pTouchArea.equals(rabbitSprite)) {
			if (pSceneTouchEvent.isActionDown())
				rabbitSprite.registerEntityModifier(new DelayModifier(0,
						new IEntityModifier.IEntityModifierListener() {

							@Override
							public void onModifierStarted(
									IModifier<IEntity> arg0, IEntity arg1) {

							}

							@Override
							public void onModifierFinished(
									IModifier<IEntity> arg0, IEntity arg1) {
								timeNum = 0;
								countIncorrect = 0;

								gameScene.clearChildScene();

								if (sndOption.isMusicOn()) {

									bgMusic.play();
									onResume = true;
								}

							}
						}));
		}
		// Resume only acts while an overlay is present. Music restarts at once, and the pause
		// overlay is removed 1.5 s later, with the pause button returned to tile 0.
		if (pTouchArea.equals(resumeSprite) && pSceneTouchEvent.isActionDown()) {
			if (gameScene.hasChildScene()) {
				resumeSprite.registerEntityModifier(new DelayModifier(1.5f,
						new IEntityModifier.IEntityModifierListener() {

							@Override
							public void onModifierStarted(
									IModifier<IEntity> arg0, IEntity arg1) {

								if (sndOption.isSoundOn()) {
									MenuActivity.touchMenuSND.play();

								}
								resumeSprite.setCurrentTileIndex(1);

								if (sndOption.isMusicOn() && bgMusic != null) {
									bgMusic.play();
								}
							}

							@Override
							public void onModifierFinished(
									IModifier<IEntity> arg0, IEntity arg1) {

								gameScene.clearChildScene();
								pauseSprite.setCurrentTileIndex(0);

							}
						}));

			}

		}
		// quit
		if (pTouchArea.equals(quitSprite) && pSceneTouchEvent.isActionDown()) {
			quitSprite.registerEntityModifier(new DelayModifier(1.5f,
					new IEntityModifier.IEntityModifierListener() {

						@Override
						public void onModifierStarted(IModifier<IEntity> arg0,
								IEntity arg1) {

							if (sndOption.isSoundOn()) {
								MenuActivity.touchMenuSND.play();

							}
							quitSprite.setCurrentTileIndex(1);

						}

						@Override
						public void onModifierFinished(IModifier<IEntity> arg0,
								IEntity arg1) {

							GameActivity.this.finish();
							pauseSprite.setCurrentTileIndex(0);
						}
					}));

		}

		// The pause button pauses music and then opens the pause overlay. Resume and quit are
		// reset to tile 0 first, so a previous press does not leave them looking pressed.
		if (pTouchArea.equals(pauseSprite) && pSceneTouchEvent.isActionDown()) {
			pauseSprite.registerEntityModifier(new DelayModifier(0,
					new IEntityModifier.IEntityModifierListener() {

						@Override
						public void onModifierStarted(IModifier<IEntity> arg0,
								IEntity arg1) {
							if (bgMusic.isPlaying())
								bgMusic.pause();
							if (sndOption.isSoundOn()) {
								MenuActivity.touchMenuSND.play();

							}
							pauseSprite.setCurrentTileIndex(1);

						}

						@Override
						public void onModifierFinished(IModifier<IEntity> arg0,
								IEntity arg1) {

							resumeSprite.setCurrentTileIndex(0);
							quitSprite.setCurrentTileIndex(0);
							gameScene.setChildScene(pauseScene, false, true,
									true);
						}
					}));

		}

		// Returning false leaves other touches, and cell taps that did not finish a line,
		// unconsumed.
		return false;
	}

	/**
	 * fontAnswer and fontResult share one atlas; all three fonts use the same TTF in white, at
	 * sizes 40, 25 and 40. The fonts need both the font manager and the texture manager loads
	 * before they can be drawn.
	 */
	public void loadFont() {
		FontFactory.setAssetBasePath("font/");
		this.fontTexture = new BitmapTextureAtlas(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.fontAnswerTexture = new BitmapTextureAtlas(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		this.font = FontFactory.createFromAsset(this.fontTexture, this,
				"Color_Font.TTF", 40, true, 0xFFFFFFFF);
		this.fontAnswer = FontFactory.createFromAsset(this.fontAnswerTexture,
				this, "Color_Font.TTF", 25, true, 0xFFFFFFFF);

		this.fontResult = FontFactory.createFromAsset(this.fontAnswerTexture,
				this, "Color_Font.TTF", 40, true, 0xFFFFFFFF);
		this.mEngine.getFontManager()
				.loadFonts(font, fontAnswer, this.fontResult);
		this.mEngine.getTextureManager().loadTextures(fontTexture,
				fontAnswerTexture);

	}

	/**
	 * SoundOption supplies the sound and music switches that SoundManager and the touch handlers
	 * check. Any exception while creating the audio assets is caught so that loading goes on.
	 */
	public void loadSoundAndMusic() {
		sndOption = new SoundOption(this);
		SoundManager.setOption(sndOption.isSoundOn(), sndOption.isMusicOn());

		SoundFactory.setAssetBasePath("sound/");
		MusicFactory.setAssetBasePath("sound/");
		try {

			this.incorrectSound = SoundFactory.createSoundFromAsset(
					this.getSoundManager(), this, "incorrect.ogg");
			this.correctSound = SoundFactory.createSoundFromAsset(
					this.getSoundManager(), this, "correct.ogg");
			this.bingoSound = SoundFactory.createSoundFromAsset(
					this.getSoundManager(), this, "bingo.ogg");
			this.bgMusic = MusicFactory.createMusicFromAsset(
					this.getMusicManager(), this, "bgmusic.ogg");
		} catch (Exception e) {

		}

		// The created sounds and music are handed to SoundManager, which the handlers call by
		// constant ids such as CORRECT_SOUND.
		SoundManager.loadMusic(bgMusic);
		SoundManager.loadSound(new Sound[] { correctSound, incorrectSound,
				bingoSound });

	}

	/**
	 * Maps the operator prefix and level suffix of calOpts onto a single playGame call with the
	 * matching Constant range. For example, an addition option ending in the easy code calls
	 * playGame with the easy addition range.
	 */
	public void startGame() {

		// Addition
		if (calOpts.startsWith(Constant.ADD)) {
			if (calOpts.endsWith(Constant.EASY))
				playGame(Constant.MIN_EASY_ADD, Constant.MAX_EASY_ADD,
						Constant.ADD, Constant.EASY);

			if (calOpts.endsWith(Constant.MEDIUM))
				playGame(Constant.MIN_MEDIUM_ADD, Constant.MAX_MEDIUM_ADD,
						Constant.ADD, Constant.MEDIUM);
			if (calOpts.endsWith(Constant.HARD))
				playGame(Constant.MIN_HARD_ADD, Constant.MAX_HARD_ADD,
						Constant.ADD, Constant.HARD);
		}
		// Subtration
		if (calOpts.startsWith(Constant.SUB)) {
			if (calOpts.endsWith(Constant.EASY))
				playGame(Constant.MIN_EASY_SUB, Constant.MAX_EASY_SUB,
						Constant.SUB, Constant.EASY);

			if (calOpts.endsWith(Constant.MEDIUM))
				playGame(Constant.MIN_MEDIUM_SUB, Constant.MAX_MEDIUM_SUB,
						Constant.SUB, Constant.MEDIUM);
			if (calOpts.endsWith(Constant.HARD))
				playGame(Constant.MIN_HARD_SUB, Constant.MAX_HARD_SUB,
						Constant.SUB, Constant.HARD);
		}
		// Multiplication
		if (calOpts.startsWith(Constant.MUL)) {
			if (calOpts.endsWith(Constant.EASY))
				playGame(Constant.MIN_EASY_MUL, Constant.MAX_EASY_MUL,
						Constant.MUL, Constant.EASY);

			if (calOpts.endsWith(Constant.MEDIUM))
				playGame(Constant.MIN_MEDIUM_MUL, Constant.MAX_MEDIUM_MUL,
						Constant.MUL, Constant.MEDIUM);
			if (calOpts.endsWith(Constant.HARD))
				playGame(Constant.MIN_HARD_MUL, Constant.MAX_HARD_MUL,
						Constant.MUL, Constant.HARD);
		}
		// Division
		if (calOpts.startsWith(Constant.DIV)) {
			if (calOpts.endsWith(Constant.EASY))
				playGame(Constant.MIN_EASY_DIV, Constant.MAX_EASY_DIV,
						Constant.DIV, Constant.EASY);

			if (calOpts.endsWith(Constant.MEDIUM))
				playGame(Constant.MIN_MEDIUM_DIV, Constant.MAX_MEDIUM_DIV,
						Constant.DIV, Constant.MEDIUM);
			if (calOpts.endsWith(Constant.HARD))
				playGame(Constant.MIN_HARD_DIV, Constant.MAX_HARD_DIV,
						Constant.DIV, Constant.HARD);
		}

	}

	/**
	 * Fresh grids are allocated for each game. Addition and subtraction fill result from a
	 * shuffled number pool and then build cells from it. Multiplication and division build cells
	 * straight from random factor pairs. The first question is loaded last, because it needs the
	 * finished grid.
	 */
	public void playGame(int min, int max, String operator, String level) {
		result = new int[Constant.CELL][Constant.CELL];

		calculation = new Calculation[Constant.CELL][Constant.CELL];
		if (operator.equals(Constant.ADD)) {
			if (level.equals(Constant.EASY))
				checkArray(Constant.MIN_EASY_ADD, Constant.MAX_EASY_ADD);

			else if (level.equals(Constant.MEDIUM))
				checkArray(Constant.MIN_MEDIUM_ADD, Constant.MAX_MEDIUM_ADD);
			else if (level.equals(Constant.HARD))
				checkArray(Constant.MIN_HARD_ADD, Constant.MAX_HARD_ADD);
			createCommonCalculation();

		}

		if (operator.equals(Constant.SUB)) {
			if (level.equals(Constant.EASY))
				checkArray(Constant.MIN_EASY_SUB, Constant.MAX_EASY_SUB);
			else if (level.equals(Constant.MEDIUM))
				checkArray(Constant.MIN_MEDIUM_SUB, Constant.MAX_MEDIUM_SUB);
			else if (level.equals(Constant.HARD))
				checkArray(Constant.MIN_HARD_SUB, Constant.MAX_HARD_SUB);
			createCommonCalculation();
		}

		if (operator.equals(Constant.MUL)) {

			if (level.equals(Constant.EASY)) {
				createMulDivCalculation(Constant.MIN_EASY_MUL,
						Constant.MAX_EASY_MUL);
			}
			if (level.equals(Constant.MEDIUM)) {
				createMulDivCalculation(Constant.MIN_MEDIUM_MUL,
						Constant.MAX_MEDIUM_MUL);
			}
			if (level.equals(Constant.HARD)) {
				createMulDivCalculation(Constant.MIN_HARD_MUL,
						Constant.MAX_HARD_MUL);
			}

		}

		if (operator.equals(Constant.DIV)) {

			if (level.equals(Constant.EASY)) {
				createDivCalculation(Constant.MIN_EASY_DIV,
						Constant.MAX_EASY_DIV);
			}
			if (level.equals(Constant.MEDIUM)) {
				createDivCalculation(Constant.MIN_MEDIUM_DIV,
						Constant.MAX_MEDIUM_DIV);
			}

			if (level.equals(Constant.HARD)) {
				createDivCalculation(Constant.MIN_HARD_DIV,
						Constant.MAX_HARD_DIV);
			}

		}

		loadQuestion(operator, level);

	}

	// Show bingo sprites on a completed row or column
	public void showBingo(int i, String check) {

		for (int k = 0; k < Constant.CELL; k++) {

			float w = bingoSprite[k].getWidth();
			float h = bingoSprite[k].getHeight();
			float x0Bingo = 0;
			float y0Bingo = 0;

			// bingo for a row
			if (check.equals("row")) {
				x0Bingo = calculation[i][k].getX() - k * sizeX
						- (sizeX - calculation[i][k].getWidth()) / 2;
				y0Bingo = calculation[i][k].getY() - i * sizeX
						- (sizeY - calculation[i][k].getHeight()) / 2;

				float x = x0Bingo + k * sizeX + (sizeX - w) / 2;
				float y = y0Bingo + i * sizeY + (sizeY - h) / 2;
				bingoSprite[k].setPosition(x, y);

				bingoSprite[k].setScale(1.2f);
				bingoSprite[k].setVisible(true);
				effectForBingo(bingoSprite[k]);

				// hide the flower under the bingo sprite.
				flowerSprite[i][k].setVisible(false);
			}
			// bingo for a column
			else if (check.equals("column")) {
				x0Bingo = calculation[k][i].getX() - i * sizeX
						- (sizeX - calculation[k][i].getWidth()) / 2;
				y0Bingo = calculation[k][i].getY() - k * sizeX
						- (sizeY - calculation[k][i].getHeight()) / 2;
				float x = x0Bingo + i * sizeX + (sizeX - w) / 2;
				float y = y0Bingo + k * sizeY + (sizeY - h) / 2;

				bingoSprite[k].setScale(1.2f);
				bingoSprite[k].setPosition(x, y);
				bingoSprite[k].setVisible(true);
				effectForBingo(bingoSprite[k]);

				// hide the flower under the bingo sprite.
				flowerSprite[k][i].setVisible(false);

			}

		}

	}

	// Show bingo sprites on a completed diagonal.
	public void showBingoDiagonal(String check) {

		float x0Bingo = 0;
		float y0Bingo = 0;

		for (int i = 0, j = 4; i < Constant.CELL && j > -1; i++, j--) {

			// Create bingo for 1st diagonal
			if (check.equals("diagonal_1")) {
				float w = bingoSprite[i].getWidth();
				float h = bingoSprite[i].getHeight();
				x0Bingo = calculation[i][i].getX() - i * sizeX
						- (sizeX - calculation[i][i].getWidth()) / 2;
				y0Bingo = calculation[i][i].getY() - i * sizeX
						- (sizeY - calculation[i][i].getHeight()) / 2;
				float x = x0Bingo + i * sizeX + (sizeX - w) / 2;
				float y = y0Bingo + i * sizeY + (sizeY - h) / 2;
				bingoSprite[i].setScale(1.2f);
				bingoSprite[i].setPosition(x, y);
				bingoSprite[i].setVisible(true);
				effectForBingo(bingoSprite[i]);

				// hide the flower under the bingo sprite.
				flowerSprite[i][i].setVisible(false);
			}
			// Create bingo for 2nd diagonal
			else {
				float w = bingoSprite[j].getWidth();
				float h = bingoSprite[j].getHeight();

				x0Bingo = calculation[i][j].getX() - i * sizeX
						- (sizeX - calculation[i][j].getWidth()) / 2;
				y0Bingo = calculation[i][j].getY() - j * sizeX
						- (sizeY - calculation[i][j].getHeight()) / 2;
				float x = x0Bingo + i * sizeX + (sizeX - w) / 2;
				float y = y0Bingo + j * sizeY + (sizeY - h) / 2;
				bingoSprite[j].setScale(1.2f);
				bingoSprite[j].setPosition(x, y);

				bingoSprite[j].setVisible(true);
				effectForBingo(bingoSprite[j]);

				// hide the flower under the bingo sprite.
				flowerSprite[i][j].setVisible(false);

			}

		}

	}

	/**
	 * Static, so the delayed callbacks can call it. It reopens taps, then keeps drawing random
	 * cells until one has a non-negative (unsolved) result, so at least one unsolved cell must
	 * remain.
	 */
	public static void loadQuestion(final String operator, final String level) {
		isCheckTouch = true;
		do {
			questionRow = MathUtils.random(0, Constant.CELL - 1);
			questionCol = MathUtils.random(0, Constant.CELL - 1);
			C = calculation[questionRow][questionCol].result;
		} while (C < 0);

		// /addition/////
		if (operator.equals(Constant.ADD)) {
			// Splits C into A + B. Above 20, A is at least 10; for example C = 27 could give A =
			// 15 and B = 12. Otherwise A lies anywhere in 0..C.
			if (C > 20) {
				A = MathUtils.random(10, C);
				B = C - A;
			} else {
				A = MathUtils.random(0, C);
				B = C - A;
			}
			questionStr = Integer.toString(A) + " + " + Integer.toString(B)
					+ " = ?";

		}

		// ////Subtraction//////////////
		if (operator.equals(Constant.SUB)) {
			if (level.equals(Constant.EASY)) {

				// B is chosen so that A = B + C stays within the level's maximum; with a maximum
				// of 20 and C = 7, B = 5 gives "12 - 5 = ?".
				B = MathUtils.random(0, Constant.MAX_EASY_SUB - C);
			} else if (level.equals(Constant.MEDIUM)) {

				B = MathUtils.random(0, Constant.MAX_MEDIUM_SUB - C);

			} else if (level.equals(Constant.HARD)) {
				B = MathUtils.random(0, Constant.MAX_HARD_SUB - C);

			}

			A = B + C;

			questionStr = Integer.toString(A) + " - " + Integer.toString(B)
					+ " = ?";

		}

		// ////Multiplication/////

		if (operator.equals(Constant.MUL)) {
			// Uses the factors stored on the cell, so the product asked about is exactly the value
			// shown in that cell.
			A = calculation[questionRow][questionCol].A;
			B = calculation[questionRow][questionCol].B;

			questionStr = Integer.toString(A) + " x " + Integer.toString(B)
					+ " = ?";
		}

		// //////Division////
		if (operator.equals(Constant.DIV)) {
			// The cell shows the quotient B, so the question divides A * B by A; with A = 6 and B
			// = 9 it reads "54 / 6 = ?".
			A = calculation[questionRow][questionCol].A;
			B = calculation[questionRow][questionCol].B;
			C = A * B;
			questionStr = Integer.toString(C) + " / " + Integer.toString(A)
					+ " = ?";

		}

		// Centres the question text vertically in the band below posY and anchors it at x = posX.
		questionTextTicker.setText(questionStr);
		questionTextTicker.setPosition(posX, ((posY - questionTextTicker
				.getHeight()) / 2) + 90);
		questionTextTicker.align(0, 540);
	}

	@Override
	public void onStart() {
		// start tracking
		super.onStart();
		// Paired with activityStop in onStop so that analytics sees matched start and stop calls.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onDestroy() {
		// The receiver registered in onCreate is released here. The diagonal totals are static and
		// are otherwise only added to, so they are cleared here before another game starts.
		bingoSound.stop();
		unregisterReceiver(receiver);
		super.onDestroy();
		checkBingoDiagonal1 = 0;
		checkBingoDiagonal2 = 0;

	}

	@Override
	public void onStop() {
		// Stops and pauses the bingo sound both directly and through SoundManager, so it does not
		// keep playing after the activity leaves the screen.
		bingoSound.stop();
		bingoSound.pause();
		SoundManager.pauseSound(Constant.BINGO_SOUND);
		super.onStop();

		// stop tracking
		EasyTracker.getInstance(this).activityStop(this);

	}

	/**
	 * Builds the worked sum for whichever board is shown, moves the text for two-digit operands or
	 * harder levels, and shows the board for 3 seconds. position is the row or column index that
	 * showBingo needs after a correct answer.
	 */
	public void loadCorrectBoard(String check, final int position) {

		if (calOpts.substring(0, 1).equals(Constant.ADD))
			answerStr = Integer.toString(A) + " + " + Integer.toString(B)
					+ " = " + C;
		if (calOpts.substring(0, 1).equals(Constant.SUB))
			answerStr = Integer.toString(A) + " - " + Integer.toString(B)
					+ " = " + C;
		if (calOpts.substring(0, 1).equals(Constant.MUL)) {

			answerStr = Integer.toString(A) + " x " + Integer.toString(B)
					+ " = " + C;

		}
		if (calOpts.substring(0, 1).equals(Constant.DIV)) {

			// For division, C is rebuilt from the operands so that the sum reads dividend / A = B.
			C = A * B;
			answerStr = Integer.toString(C) + " / " + Integer.toString(A)
					+ " = " + B;

		}
		if (calOpts.substring(1, 2).equals(Constant.MEDIUM)
				|| calOpts.substring(1, 2).equals(Constant.HARD)) {
			answerCorrect.setPosition(70, 37);
			answerIncorrect.setPosition(70, 37);
		}

		// If either operand has two digits, the texts move left to fit the longer sum.
		if (A > 9 || B > 9) {
			correctResultOnBoard.setPosition(19, 40);
			incorrectResultOnBoard.setPosition(42, 40);

		} else {
			incorrectResultOnBoard.setPosition(66, 40);
			correctResultOnBoard.setPosition(66, 40);

		}
		correctResultOnBoard.setText(answerStr);
		incorrectResultOnBoard.setText(answerStr);

		if (check.equals(Constant.CORRECT)) {
			// load bannerAd
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					loadBannerAd();

				}

			});
			incorrectSprite.setVisible(false);

			correctSprite.setVisible(true);
			// Switches between the two tiles every 76 ms, looping until the board is hidden.
			correctSprite.animate(new long[] { 76, 76 }, 0, 1, true);
			correctSprite.registerEntityModifier(new DelayModifier(3,
					new IEntityModifier.IEntityModifierListener() {

						@Override
						public void onModifierStarted(IModifier<IEntity> arg0,
								IEntity arg1) {

						}

						@Override
						public void onModifierFinished(IModifier<IEntity> arg0,
								IEntity arg1) {
							correctSprite.setVisible(false);

							// The bingo checks use the totals from the tap that led here. Checking
							// in the same order as onAreaTouched keeps the row or column index
							// consistent with position; if no line is complete, the next question
							// opens.
							if (checkBingoRow == -Constant.CELL)
								showBingo(position, "row");
							else if (checkBingoCol == -Constant.CELL)
								showBingo(position, "column");
							else if (checkBingoDiagonal1 == -Constant.CELL)
								showBingoDiagonal("diagonal_1");
							else if (checkBingoDiagonal2 == -Constant.CELL)
								showBingoDiagonal("diagonal_2");
							else {
								loadQuestion(calOpts.substring(0, 1),
										calOpts.substring(1, 2));
							}
						}
					}));

		} else {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					loadBannerAd();

				}

			});
			correctSprite.setVisible(false);
			incorrectSprite.setVisible(true);
			incorrectSprite.animate(new long[] { 76, 76 }, 0, 1, true);
			incorrectSprite.registerEntityModifier(new DelayModifier(3,
					new IEntityModifier.IEntityModifierListener() {

						@Override
						public void onModifierStarted(IModifier<IEntity> arg0,
								IEntity arg1) {

						}

						@Override
						public void onModifierFinished(IModifier<IEntity> arg0,
								IEntity arg1) {

							incorrectSprite.setVisible(false);

							// After a wrong answer, the next question opens once the board has
							// been shown for 3 seconds.
							loadQuestion(calOpts.substring(0, 1),
									calOpts.substring(1, 2));
						}
					}));
		}

	}

	/**
	 * Squeezes the flower horizontally (1 to 0.6, then 1.3, then back to 1) over three 0.5 s
	 * steps. With a loop count of 0, the listener fires after one pass and hands pos on to the
	 * correct board.
	 */
	public void scaleFlower(final Sprite sp, final int pos) {

		sp.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new ScaleModifier(0.5f, 1.0f, 0.6f,
						1.0f, 1.0f), new ScaleModifier(0.5f, 0.6f, 1.3f, 1.0f,
						1.0f), new ScaleModifier(0.5f, 1.3f, 1.0f, 1.0f, 1.0f)),
				0, new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(
							final IModifier<IEntity> pModifier,
							final IEntity pItem) {
					}

					@Override
					public void onModifierFinished(
							final IModifier<IEntity> pModifier,
							final IEntity pItem) {

						loadCorrectBoard(Constant.CORRECT, pos);

					}
				}));

		sp.setVisible(true);

	}

	// load the saved best score.
	private void loadBestScore() {
		// Read once per game in onLoadScene; a missing value gives 0, which means no best time
		// yet.
		this.preferencesBestScore = this.getSharedPreferences(BEST_SCORE,
				Context.MODE_PRIVATE);
		this.saveBestScore = this.preferencesBestScore.getInt(this.BEST_SCORE,
				0);

	}

	/**
	 * commit writes synchronously; the method returns true whatever commit reports.
	 */
	private boolean saveBestScore(final int score) {
		final SharedPreferences.Editor editor = this.preferencesBestScore.edit();

		editor.putInt(BEST_SCORE, score);

		editor.commit();
		return true;

	}

	// scale the bingo, then show the result board.
	public void effectForBingo(final Sprite bingoSp) {
		bingoSp.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new ScaleModifier(0.5f, 1.2f, 1.5f),
						new ScaleModifier(0.5f, 1.5f, 1.2f)), 5,
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(
							final IModifier<IEntity> pModifier,
							final IEntity pItem) {
						GameActivity.bgMusic.pause();
						if (sndOption.isSoundOn())
							SoundManager.playSound(Constant.BINGO_SOUND);

					}

					@Override
					public void onModifierFinished(
							final IModifier<IEntity> pModifier,
							final IEntity pItem) {

						if (saveBestScore > GameActivity.timeNum
								|| saveBestScore == 0) {
							saveBestScore = GameActivity.timeNum;
							saveBestScore(saveBestScore);
						}
						bestScore.setText("" + saveBestScore);
						currentScore.setText("" + GameActivity.timeNum);
						incorrectOnRB.setText("" + countIncorrect);
						gameScene.setChildScene(resultBoardScene, false, true,
								true);
						SoundManager.pauseSound(Constant.BINGO_SOUND);

					}
				}));

	}

	// load result board
	public void loadResultBoard() {
		// The background is disabled so that the board overlays the game scene. Play again is the
		// only touch area, and it routes through the shared listener.
		resultBoardScene = new Scene();
		resultBoardScene.setBackgroundEnabled(false);

		resultBoardSprite = new Sprite(0, 0, this.resultBoardRegion) {
			@Override
			protected void onInitDraw(GL10 pGL) {
				super.onInitDraw(pGL);
				GLHelper.enableDither(pGL);
			}

		};
		bestScore = new MBMText(263, 290, "", answerBoard);
		currentScore = new MBMText(263, 336, "", answerBoard);
		incorrectOnRB = new MBMText(263, 383, "", answerBoard);
		bestScore.setScale(0.8f);
		currentScore.setScale(0.8f);
		incorrectOnRB.setScale(0.8f);
		// Gives the miss count a brown tint, separating it from the two time values above.
		incorrectOnRB.setColor(0.4f, 0.2f, 0);

		playAgainSprite = new AnimatedSprite(171, 512, this.playAgainRegion);
		playAgainSprite.setCurrentTileIndex(0);

		resultBoardScene.attachChild(resultBoardSprite);
		resultBoardScene.attachChild(bestScore);
		resultBoardScene.attachChild(currentScore);
		resultBoardScene.attachChild(incorrectOnRB);
		resultBoardScene.attachChild(playAgainSprite);
		resultBoardScene.registerTouchArea(playAgainSprite);
		resultBoardScene.setOnAreaTouchListener(this);

	}

	// start scene
	public void startScene() {
		// starting game scene
		startScene = new Scene();
		startScene.setBackgroundEnabled(false);
		// A touch on the rabbit starts play; it is centred on the camera using its own size.
		rabbitSprite = new Sprite(0, 0, this.rabbitRegion) {
			@Override
			protected void onInitDraw(GL10 pGL) {
				super.onInitDraw(pGL);
				GLHelper.enableDither(pGL);
			}
		};
		// center the rabbit on the camera
		rabbitSprite.setPosition(
				(Constant.CAMERA_WIDTH - rabbitSprite.getWidth()) / 2,
				(Constant.CAMERA_HEIGHT - rabbitSprite.getHeight()) / 2);
		startScene.attachChild(rabbitSprite);
		startScene.registerTouchArea(rabbitSprite);

		startScene.setOnAreaTouchListener(this);

	}

	public void loadPauseScene() {
		// Resume and quit are children of the panel sprite, so their (90, 90) and (108, 161)
		// positions are relative to the centred panel. They are still registered as touch areas on
		// the scene itself.
		pauseScene = new Scene();
		pauseScene.setBackgroundEnabled(false);

		pauseSceneSprite = new Sprite(0, 0, this.pauseSceneRegion) {

		};
		pauseSceneSprite.setPosition(
				(Constant.CAMERA_WIDTH - pauseSceneSprite.getWidth()) / 2,
				(Constant.CAMERA_HEIGHT - pauseSceneSprite.getHeight()) / 2);

		resumeSprite = new AnimatedSprite(90, 90, this.resumeRegion);
		resumeSprite.setCurrentTileIndex(0);
		quitSprite = new AnimatedSprite(108, 161, this.quitRegion);
		quitSprite.setCurrentTileIndex(0);

		pauseSceneSprite.attachChild(resumeSprite);
		pauseSceneSprite.attachChild(quitSprite);
		pauseScene.attachChild(pauseSceneSprite);
		pauseScene.registerTouchArea(resumeSprite);
		pauseScene.registerTouchArea(quitSprite);
		pauseScene.setOnAreaTouchListener(this);

	}

	/**
	 * max must exceed min, because max - min is used as a modulus. If the range plus
	 * OPTIONS_NUMBER is smaller than the cell count, 30 entries cycle through min..max-1; for min
	 * 0 and max 10 that is 0 to 9 three times. Otherwise, NUMBERS_OF_CELL independent random
	 * values from min to max inclusive are drawn.
	 */
	private void checkArray(int min, int max) {
		// too few distinct values: repeat the range, otherwise pick random values
		if ((max - min + Constant.OPTIONS_NUMBER) < Constant.NUMBERS_OF_CELL) {
			containerArray = new int[30];
			for (int i = 0; i < containerArray.length; i++)
				containerArray[i] = (i % (max - min)) + min;

		} else {
			containerArray = new int[Constant.NUMBERS_OF_CELL];
			for (int i = 0; i < containerArray.length; i++)
				containerArray[i] = MathUtils.random(min, max);
		}

		shuffleArray(min, max);

	}

	/**
	 * Swaps each position with a randomly chosen one, then copies the first NUMBERS_OF_CELL
	 * entries into result row by row. Extra entries in the 30-long pool are left out.
	 */
	public void shuffleArray(int min, int max) {
		Random rndGen = new Random();
		// Random numbers in the array
		for (int i = 0; i < containerArray.length; i++) {
			int randomPosition = rndGen.nextInt(containerArray.length);
			int temp = containerArray[i];
			containerArray[i] = containerArray[randomPosition];
			containerArray[randomPosition] = temp;
		}
		// result card
		for (int i = 0; i < Constant.NUMBERS_OF_CELL; i++) {
			// For example, i=7 gives row 1, column 2 on a 5-wide board.
			int row = i / Constant.CELL;// i=0 => 0/5=0
			int col = i % Constant.CELL;
			result[row][col] = containerArray[i];

		}

	}

	// stop music when screen off.
	@Override
	public void onPauseGame() {
		// ScreenHandler sets this flag from the screen on/off broadcasts; when the screen went
		// off, the bingo sound is stopped.
		if (ScreenHandler.wasScreenOff) {

			bingoSound.pause();
			bingoSound.stop();
		}

		// Playing music is paused together with the bingo sound before the engine itself pauses.
		if (bgMusic != null && bingoSound != null && bgMusic.isPlaying()) {
			bgMusic.pause();
			bingoSound.pause();
			SoundManager.pauseSound(Constant.BINGO_SOUND);
		}

		super.onPauseGame();
	}

	@Override
	public void onResumeGame() {

		// Music restarts from the beginning only after the rabbit has started a game and music is
		// switched on.
		if (onResume && GameActivity.sndOption.isMusicOn()
				&& GameActivity.bgMusic != null) {

			GameActivity.bgMusic.seekTo(0);
			GameActivity.bgMusic.play();
		}

	}

	/**
	 * Each cell shows its value from result. The position passed to the constructor is replaced
	 * once the cell's size is known: a 30 px wide cell in column 1 is centred at x = 56 + 75 +
	 * 22.5 = 153.5.
	 */
	public void createCommonCalculation() {
		for (int i = 0; i < Constant.CELL; i++)
			for (int j = 0; j < Constant.CELL; j++) {
				calculation[i][j] = new Calculation(i * 20 + 76, 210, font,
						result[i][j]);
				calWidth = calculation[i][j].getWidth();
				calHeight = calculation[i][j].getHeight();
				x = x0 + j * sizeX + (sizeX - calWidth) / 2;
				y = y0 + i * sizeY + (sizeY - calHeight) / 2;
				calculation[i][j].setPosition(x, y);
				gameScene.attachChild(calculation[i][j]);
				gameScene.registerTouchArea(calculation[i][j]);

			}

	}

	/**
	 * The first factor is capped at 10 (or at max if that is smaller), and the second lies in
	 * min..max. The cell shows the product and stores both factors for loadQuestion: 4 and 7 give
	 * a cell reading 28.
	 */
	public void createMulDivCalculation(int min, int max) {
		for (int i = 0; i < Constant.CELL; i++)
			for (int j = 0; j < Constant.CELL; j++) {
				int calA, calB;
				if (max <= 10) {
					calA = MathUtils.random(1, max);

				} else {
					calA = MathUtils.random(1, 10);
				}
				calB = MathUtils.random(min, max);

				calculation[i][j] = new Calculation(i * 20 + 76, 210, font, calA
						* calB);
				calculation[i][j].setA(calA);
				calculation[i][j].setB(calB);

				calWidth = calculation[i][j].getWidth();
				calHeight = calculation[i][j].getHeight();
				x = x0 + j * sizeX + (sizeX - calWidth) / 2;
				y = y0 + i * sizeY + (sizeY - calHeight) / 2;
				calculation[i][j].setPosition(x, y);
				gameScene.attachChild(calculation[i][j]);
				gameScene.registerTouchArea(calculation[i][j]);

			}

	}

	/**
	 * The same factors are drawn as for multiplication, but the cell shows calB, the quotient.
	 * loadQuestion then asks A * B / A, so 6 and 9 give "54 / 6 = ?" and a cell reading 9.
	 */
	public void createDivCalculation(int min, int max) {
		for (int i = 0; i < Constant.CELL; i++)
			for (int j = 0; j < Constant.CELL; j++) {
				int calA, calB;
				if (max <= 10) {
					calA = MathUtils.random(1, max);

				} else {
					calA = MathUtils.random(1, 10);
				}
				calB = MathUtils.random(min, max);

				calculation[i][j] = new Calculation(i * 20 + 76, 210, font, calB);
				calculation[i][j].setA(calA);
				calculation[i][j].setB(calB);

				calWidth = calculation[i][j].getWidth();
				calHeight = calculation[i][j].getHeight();
				x = x0 + j * sizeX + (sizeX - calWidth) / 2;
				y = y0 + i * sizeY + (sizeY - calHeight) / 2;
				calculation[i][j].setPosition(x, y);
				gameScene.attachChild(calculation[i][j]);
				gameScene.registerTouchArea(calculation[i][j]);

			}

	}

	// show the interstitial ad if loaded, otherwise load it
	public void showAdmob() {

		// Shows the interstitial only if one is ready; otherwise it requests one for the next
		// time.
		if (interstitialAd.isLoaded()) {

			interstitialAd.show();

		} else {
			loadingAd();
		}
	}

	// loading ads
	public void loadingAd() {
		// Every request is tagged as child-directed; a new interstitial is requested only when
		// none is loaded.
		AdRequest.Builder adRequest = new AdRequest.Builder()
				.tagForChildDirectedTreatment(true);

		// check ads loaded or not? if not loaded then load ads.
		if (!interstitialAd.isLoaded()) {
			interstitialAd.loadAd(adRequest.build());
		} else {
			Log.i("AdLoaded", "ad is already loaded");
		}

	}

	// load banner ad
	public void loadBannerAd() {

		// Called on every answer as well as at start, so the banner is requested again each time.
		// The listener shows the top container when an ad loads and removes it from the layout
		// when loading fails.
		this.adView = this.findViewById(R.id.ads);
		AdRequest.Builder bannerAdRequest = new AdRequest.Builder()
				.tagForChildDirectedTreatment(true);

		adView.loadAd(bannerAdRequest.build());

		relativeLayout = findViewById(R.id.top_LinearLayout);
		adView.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {

				relativeLayout.setVisibility(View.VISIBLE);
				adView.setVisibility(View.VISIBLE);

			}

			@Override
			public void onAdFailedToLoad(int errorCode) {

				relativeLayout.setVisibility(View.GONE);
				adView.setVisibility(View.GONE);

			}
		});

	}

}
