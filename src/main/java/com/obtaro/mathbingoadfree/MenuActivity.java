/*
 * Runs the game's main menu on AndEngine: it sets up a portrait engine, packs every menu image
 * into texture atlases, loads the menu sound and music, and builds the main menu scene plus five
 * overlay scenes. The overlays are a difficulty picker, an options board and three help pages, and
 * they are shown by attaching them as child scenes. A single onAreaTouched serves every scene and
 * sends each press to its action. Operation and difficulty presses pass through the static gates,
 * play touchEffect, and record operator and then level. startGame joins the two and hands them to
 * GameActivity. Resume, pause and backToMenu keep the music and button tiles consistent with the
 * activity lifecycle.
 */
package com.obtaro.mathbingoadfree;

import android.content.Intent;

import com.obtaro.common.constant.Constant;
import com.obtaro.common.sound.SoundManager;
import com.obtaro.common.sound.SoundOption;
import com.obtaro.texture.MTextureRegionFactory;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureBuilder;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.util.GLHelper;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.modifier.IModifier;

public class MenuActivity extends BaseGameActivity implements Scene.IOnAreaTouchListener{
	public Camera menuCamera;
	public Scene menuScene, levelChosenScene;
	
	/**
	 * Each atlas is 1024x1024 and is only usable after build() has packed its regions in
	 * onLoadResources.
	 */
	public BuildableBitmapTextureAtlas menuTextureAtlas, helpTextureAtlas, stepsTextureAtlas;
	public TextureRegion backgroundRegion, logoGameRegion;
	/**
	 * Each tiled region is used with two tiles: tile 0 is the idle look and tile 1 the pressed
	 * look that a press switches to.
	 */
	public TiledTextureRegion addRegion, subRegion, mulRegion, divRegion,backRegion,
						easyRegion, mediumRegion, hardRegion, helpRegion, optionsRegion;
	/**
	 * These are static, so creating the scenes again replaces them, and onAreaTouched always
	 * compares against the instances created last.
	 */
	public static AnimatedSprite addSprite, subSprite, mulSprite, divSprite,
						  backSprite, helpSprite, soundSprite, musicSprite;
	public static Sprite backgroundSprite, logoGameSprite,logoOptsSprite, bgOptsSprite, optionsBoardSprite;
	public static AnimatedSprite easySprite, mediumSprite, hardSprite, optionsSprite;
	
	public TextureRegion bgLevelRegion, helpFrameRegion, step1Region, step2Region, step3Region, optionsBoardRegion;
	public static Sprite help1Sprite, help2Sprite, help3Sprite, step1Sprite, step2Sprite, step3Sprite;
	
	/**
	 * Both pairs gate the operation and difficulty buttons. A press clears the pair's 1/true
	 * state. backToMenu sets both pairs back to 1 and true, as does showLevelChosen, which runs
	 * once from onLoadScene.
	 */
	public static boolean isChoose = true, isChooseOptions = true;
	/**
	 * The value 1 means armed and 0 means spent; the checks use == 1, so any other value also
	 * blocks presses.
	 */
	public static int isOnlyOneTime = 1, isOneTimeOptions = 1;
	
	public Music helloMsc;
	/**
	 * Played on each button press, and only when sndOption reports sound as on.
	 */
	public static Sound touchMenuSND;
	
	public Scene startScene, optionsScene, step1Scene, step2Scene, step3Scene;
	/**
	 * Invisible hit boxes on the help pages: stepXOnSYBoard sits on page Y and switches to page X,
	 * and exitOnSYBoard closes help.
	 */
	public Rectangle step2OnS1Board, step3OnS1Board, exitOnS1Board;
	public Rectangle step1OnS2Board, step3OnS2Board, exitOnS2Board;
	public Rectangle step1OnS3Board, step2OnS3Board, exitOnS3Board;
	
	/**
	 * Invisible hit box on the options board that closes it and applies the current sound and
	 * music settings.
	 */
	public Rectangle exitOnOptionsBoard;
	/**
	 * operator holds one of "+", "-", "x" or ":". level holds "1", "2" or "3". They are
	 * only read together in startGame calls.
	 */
	public static String operator, level;
	
	/**
	 * Created in onLoadScene before showOptions, which reads it to choose the initial toggle
	 * tiles; the touch handlers, onResumeGame and backToMenu read it as well.
	 */
	public SoundOption sndOption;
	
	@Override
	public Engine onLoadEngine() {
		// The camera size comes from Constant, and the sprite positions in this class are in that
		// coordinate space.
		this.menuCamera = new Camera(0,0, Constant.CAMERA_WIDTH, Constant.CAMERA_HEIGHT);
		// The first argument requests fullscreen; FillResolutionPolicy stretches the camera view
		// to fill the whole screen.
		final EngineOptions engineOpt = new EngineOptions(true, 
				EngineOptions.ScreenOrientation.PORTRAIT, new FillResolutionPolicy(),
				this.menuCamera);
		// Music and sound must be enabled here, or getMusicManager and getSoundManager in
		// loadSoundAndMusic have no managers to use.
		engineOpt.setNeedsMusic(true);
		engineOpt.setNeedsSound(true);
		return new Engine(engineOpt);
	}

	@Override
	public void onLoadResources() {
		// Sets the asset folder used by BitmapTextureAtlasTextureRegionFactory, as in the
		// background load below.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
		menuTextureAtlas = new BuildableBitmapTextureAtlas(1024,1024,
						TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		helpTextureAtlas = new BuildableBitmapTextureAtlas(1024,1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		stepsTextureAtlas = new BuildableBitmapTextureAtlas(1024,1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		backgroundRegion = 	BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(menuTextureAtlas, this
										, "background.png");
		logoGameRegion = MTextureRegionFactory
				.createFromAssetX(menuTextureAtlas, this, "logo.png", 1);
		// Loaded as a tiled region so the sprite can switch between its idle and pressed tiles.
		addRegion = MTextureRegionFactory
				.createTiledFromAssetX(menuTextureAtlas, this, "add.png",1,2,1);
		subRegion = MTextureRegionFactory
				.createTiledFromAssetX(menuTextureAtlas, this,"sub.png",1,2,1);
		mulRegion = MTextureRegionFactory
				.createTiledFromAssetX(menuTextureAtlas, this, "mul.png",1,2,1);
		divRegion = MTextureRegionFactory
				.createTiledFromAssetX(menuTextureAtlas, this, "div.png",1,2,1);
		easyRegion = MTextureRegionFactory
				.createTiledFromAssetX(menuTextureAtlas, this, "easy.png",1,2,1);
		mediumRegion = MTextureRegionFactory
				.createTiledFromAssetX(menuTextureAtlas,this, "medium.png",1,2,1);
		hardRegion = MTextureRegionFactory
				.createTiledFromAssetX(menuTextureAtlas, this, "hard.png",1,2,1);
		// backRegion and optionsRegion are packed into helpTextureAtlas rather than
		// menuTextureAtlas; they are drawn the same way either way.
		backRegion = MTextureRegionFactory
				.createTiledFromAssetX(helpTextureAtlas, this, "back.png",1,2,1);
		helpRegion = MTextureRegionFactory
				.createTiledFromAssetX(menuTextureAtlas, this, "help_btn.png",1,2,1);
		optionsRegion = MTextureRegionFactory
				.createTiledFromAssetX(helpTextureAtlas, this, "options_btn.png",1,2,1);
		optionsBoardRegion = MTextureRegionFactory
				.createFromAssetX(menuTextureAtlas, this, "options_board.png", 1);
		soundRegion = MTextureRegionFactory
				.createTiledFromAssetX(menuTextureAtlas, this, "sound.png",1,2,1);
		musicRegion = MTextureRegionFactory
				.createTiledFromAssetX(menuTextureAtlas, this, "music.png",1,2,1);
		bgLevelRegion = MTextureRegionFactory
				.createFromAssetX(menuTextureAtlas, this, "bg_level.png", 1);
		helpFrameRegion = MTextureRegionFactory
				.createFromAssetX(helpTextureAtlas, this, "help_frame.png", 1);
		step1Region = MTextureRegionFactory
				.createFromAssetX(helpTextureAtlas, this, "help_step1.png", 1);
		step2Region = MTextureRegionFactory
				.createFromAssetX(helpTextureAtlas, this, "help_step2.png", 1);
		step3Region = MTextureRegionFactory
				.createFromAssetX(helpTextureAtlas, this, "help_step3.png", 1);
		try{
		// build must run before loadTextures, because it assigns each region its place in the
		// atlas; the builder argument is the spacing between packed regions. If one build throws,
		// the later builds in this block are skipped and the exception is discarded.
		menuTextureAtlas.build(new BlackPawnTextureBuilder<>(1));
			helpTextureAtlas.build(new BlackPawnTextureBuilder<>(1));
			stepsTextureAtlas.build(new BlackPawnTextureBuilder<>(1));
		}catch(Exception e){
			
		}
		// Sends all three atlases to the texture manager, so they are uploaded to the GPU in one
		// call.
		mEngine.getTextureManager().loadTextures(menuTextureAtlas,
													helpTextureAtlas,
													stepsTextureAtlas);
	}

	@Override
	public Scene onLoadScene() {
		// Must come before showOptions, which calls isSoundOn and isMusicOn on it.
		sndOption = new SoundOption(this);
		menuScene = new Scene();
		// Enables dithering when this large gradient image first draws; the overlay backgrounds
		// below use the same override.
		backgroundSprite = new Sprite(0, 0, backgroundRegion){
			@Override
			protected void onInitDraw(GL10 pGL){
				super.onInitDraw(pGL);
				GLHelper.enableDither(pGL);
			}
		};
		
		// Kept hidden until effectForLogoGame sets its alpha and scale, so it never shows at full
		// size before the fade-in.
		logoGameSprite = new Sprite(99, 289, logoGameRegion);
		logoGameSprite.setVisible(false);
		addSprite = new AnimatedSprite(58, 542, addRegion);
		addSprite.setCurrentTileIndex(0);
		subSprite = new AnimatedSprite(165, 542, subRegion);
		subSprite.setCurrentTileIndex(0);
		mulSprite = new AnimatedSprite(270, 542, mulRegion);
		mulSprite.setCurrentTileIndex(0);
		divSprite = new AnimatedSprite(371, 542, divRegion);
		divSprite.setCurrentTileIndex(0);
		helpSprite = new AnimatedSprite(0, 417, helpRegion);
		helpSprite.setCurrentTileIndex(0);
		optionsSprite = new AnimatedSprite(0, 321, optionsRegion);
		optionsSprite.setCurrentTileIndex(0);
		
		// Children draw in the order they are attached, so the background goes first and the
		// buttons and logo draw over it.
		menuScene.attachChild(backgroundSprite);
		menuScene.attachChild(addSprite);
		menuScene.attachChild(subSprite);
		menuScene.attachChild(mulSprite);
		menuScene.attachChild(divSprite);
		menuScene.attachChild(logoGameSprite);
		menuScene.attachChild(helpSprite);
		menuScene.attachChild(optionsSprite);
		
		// Only registered entities reach onAreaTouched, which is why the logo and background get
		// no touch handling.
		menuScene.registerTouchArea(addSprite);
		menuScene.registerTouchArea(subSprite);
		menuScene.registerTouchArea(mulSprite);
		menuScene.registerTouchArea(divSprite);
		menuScene.registerTouchArea(helpSprite);
		menuScene.registerTouchArea(optionsSprite);
		
		menuScene.setOnAreaTouchListener(this);
		
		// Each overlay scene is built once here and later only attached or detached with
		// setChildScene and clearChildScene.
		loadSoundAndMusic();
		showLevelChosen();
		showOptions();
		showStep1InHelpBoard();
		showStep2InHelpBoard();
		showStep3InHelpBoard();
		
		return menuScene;
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// Operation buttons accept only one press until the menu is reset
		if((pSceneTouchEvent.isActionDown()) 
				&& (isChoose)
				&& (isOnlyOneTime == 1)){
			// For example, a tap on add with both gate values armed sets isOnlyOneTime to 0, so a
			// second tap during the animation skips this block entirely.
			if(pTouchArea.equals(addSprite)){
				isOnlyOneTime=0;
				touchEffect(addSprite);
				return true;
			}else if(pTouchArea.equals(subSprite)){
				isOnlyOneTime=0;
				touchEffect(subSprite);
				return true;
			}else if(pTouchArea.equals(mulSprite)){
				isOnlyOneTime=0;
				touchEffect(mulSprite);
				return true;
			}else if(pTouchArea.equals(divSprite)){
				isOnlyOneTime=0;
				touchEffect(divSprite);
				return true;
			}
			
		}
		// Difficulty buttons likewise accept only one press
		if((isChooseOptions)
				&&(isOneTimeOptions == 1)
				&&(pSceneTouchEvent.isActionDown())){
			if(pTouchArea.equals(easySprite)){
				isOneTimeOptions = 0;
				touchEffect(easySprite);
				return true;
			}else if(pTouchArea.equals(mediumSprite)){
				isOneTimeOptions = 0;
				touchEffect(mediumSprite);
				return true;
			}else if(pTouchArea.equals(hardSprite)){
				isOneTimeOptions = 0;
				touchEffect(hardSprite);
				return true;
			}else if(pTouchArea.equals(backSprite)){
				if(pSceneTouchEvent.isActionDown()){
				// Over a 1.5 s delay: at the start it plays the sound and shows the pressed tile,
				// and at the end backToMenu resets everything and closes the picker.
				backSprite.registerEntityModifier(
						new DelayModifier(1.5f, new
								IEntityModifier.IEntityModifierListener(){
									
									@Override
									public void onModifierFinished(
											IModifier<IEntity> arg0,
											IEntity arg1) {
										backToMenu();
										
									}
		
									@Override
									public void onModifierStarted(
											IModifier<IEntity> arg0,
											IEntity arg1) {
										if(sndOption.isSoundOn())
											touchMenuSND.play();
										backSprite.setCurrentTileIndex(1);
									}
									
								}
								
							)
					);
				}
			}
		}
		// A zero-length DelayModifier runs its start listener (sound and pressed tile) and then
		// its finish listener (show the options) on the next engine update.
		if(pTouchArea.equals(optionsSprite)){
			if(pSceneTouchEvent.isActionDown()){
				optionsSprite.registerEntityModifier(
						new DelayModifier(0f, new
								IEntityModifier.IEntityModifierListener(){

									@Override
									public void onModifierFinished(
											IModifier<IEntity> arg0,
											IEntity arg1) {
										// setChildScene with modalDraw false keeps drawing the
										// menu underneath, while modalUpdate and modalTouch true
										// stop the menu from updating and from getting touches.
										// The overlays disable their backgrounds so the menu stays
										// visible.
										menuScene.setChildScene(optionsScene,
												false, true, true);
									}

									@Override
									public void onModifierStarted(
											IModifier<IEntity> arg0,
											IEntity arg1) {
										if(sndOption.isSoundOn())
											touchMenuSND.play();
										optionsSprite.setCurrentTileIndex(1);
									}
									
								}
								
								));
			}
		}
		if(pTouchArea.equals(helpSprite)){
			if(pSceneTouchEvent.isActionDown()){
				helpSprite.registerEntityModifier(
						new DelayModifier(0f, new
								IEntityModifier.IEntityModifierListener(){

									@Override
									public void onModifierFinished(
											IModifier<IEntity> arg0,
											IEntity arg1) {
										// Help always opens on page 1.
										menuScene.setChildScene(step1Scene,
												false, true, true);
									}

									@Override
									public void onModifierStarted(
											IModifier<IEntity> arg0,
											IEntity arg1) {
										if(sndOption.isSoundOn())
											touchMenuSND.play();
										helpSprite.setCurrentTileIndex(1);
									}
									
								}
								
								));
			}
		}
		if(pTouchArea.equals(step2OnS1Board)){
			if(pSceneTouchEvent.isActionDown()){
				// setChildScene replaces the current child, so switching pages swaps page 1 for
				// page 2 with no stacking, sound or delay.
				menuScene.setChildScene(step2Scene, false, true, true);
			}
		}
		if(pTouchArea.equals(step3OnS1Board)){
			if(pSceneTouchEvent.isActionDown()){
				menuScene.setChildScene(step3Scene, false, true, true);
			}
		}
		if(pTouchArea.equals(exitOnS1Board)){
			if(pSceneTouchEvent.isActionDown()){
				// Closing help detaches the page and returns the help button to its idle tile.
				menuScene.clearChildScene();
				helpSprite.setCurrentTileIndex(0);
			}
		}
		if(pTouchArea.equals(step1OnS2Board)){
			if(pSceneTouchEvent.isActionDown()){
				menuScene.setChildScene(step1Scene, false, true, true);
			}
		}
		if(pTouchArea.equals(step3OnS2Board)){
			if(pSceneTouchEvent.isActionDown()){
				menuScene.setChildScene(step3Scene, false, true, true);
			}
		}
		if(pTouchArea.equals(exitOnS2Board)){
			if(pSceneTouchEvent.isActionDown()){
				menuScene.clearChildScene();
				helpSprite.setCurrentTileIndex(0);
			}
		}
		if(pTouchArea.equals(step1OnS3Board)){
			if(pSceneTouchEvent.isActionDown()){
				menuScene.setChildScene(step1Scene, false, true, true);
			}
		}
		if(pTouchArea.equals(step2OnS3Board)){
			if(pSceneTouchEvent.isActionDown()){
				menuScene.setChildScene(step2Scene, false, true, true);
			}
		}
		if(pTouchArea.equals(exitOnS3Board)){
			if(pSceneTouchEvent.isActionDown()){
				menuScene.clearChildScene();
				helpSprite.setCurrentTileIndex(0);
			}
		}
		if((pSceneTouchEvent.isActionDown())){
			// The hasChildScene check skips the close path when no overlay is attached.
			if((pTouchArea.equals(exitOnOptionsBoard))
					&&(menuScene.hasChildScene())){
				
				menuScene.clearChildScene();
				// Closing the options applies the music setting: when music is on it restarts from
				// the beginning; otherwise it pauses.
				if(sndOption.isMusicOn()){
					helloMsc.seekTo(0);
					helloMsc.play();
				}else{
					helloMsc.pause();
				}
				// A touch sound plays as confirmation only when sound is on.
				if(sndOption.isSoundOn()){
					touchMenuSND.play();
				}else{
					touchMenuSND.pause();
				}
				optionsSprite.setCurrentTileIndex(0);
			}
		}
		// The toggle saves the opposite of the current setting and then re-reads it to pick the
		// tile: 0 shows on and 1 shows off. For example, with sound on, a tap saves false,
		// isSoundOn returns false, and tile 1 is shown.
		if(pTouchArea.equals(soundSprite) && pSceneTouchEvent.isActionDown()){
			sndOption.saveSoundOption(!sndOption.isSoundOn());
			if(sndOption.isSoundOn()){
				soundSprite.setCurrentTileIndex(0);
				
			}else{
				soundSprite.setCurrentTileIndex(1);
			}
		}
		if(pTouchArea.equals(musicSprite) && pSceneTouchEvent.isActionDown()){
			sndOption.saveMusicOption(!sndOption.isMusicOn());
			if(sndOption.isMusicOn()){
				musicSprite.setCurrentTileIndex(0);
				
			}else{
				musicSprite.setCurrentTileIndex(1);
			}
		}
		return false;
	}
	
	@Override
	public void onLoadComplete() {
		// playAgainSprite is static in GameActivity and may still be null if no game has run; when
		// set, it is returned to its idle tile.
		if(GameActivity.playAgainSprite != null)
		GameActivity.playAgainSprite.setCurrentTileIndex(0);
		effectForLogoGame();
	}
	
	/**
	 * Grows the sprite from scale 1 to 1.2 over 1 s and shrinks it back over 1 s, playing the
	 * touch sound at the start. When that ends, it adds a 1 s delay for the matching button that
	 * shows its pressed tile and then records the choice. For example, add pressed at t=0 shows
	 * tile 1 at t=2, and at t=3 sets operator, closes the operation gate and opens the difficulty
	 * picker.
	 */
	public void touchEffect(final AnimatedSprite anySprite){
		anySprite.registerEntityModifier(
				new LoopEntityModifier(
						new SequenceEntityModifier(
								new ScaleModifier(1f,1f,1.2f),
								new ScaleModifier(1f,1.2f,1f)
								),0,
								new IEntityModifier.IEntityModifierListener(){

									@Override
									public void onModifierFinished(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
										// These are separate ifs rather than else-ifs, but only
										// the branch matching anySprite runs.
										if(anySprite.equals(addSprite)){
											addSprite.registerEntityModifier(
													new DelayModifier(1f, new 
															IEntityModifier.IEntityModifierListener(){

																@Override
																public void onModifierFinished(
																		IModifier<IEntity> pModifier,
																		IEntity pItem) {
																	// Clearing isChoose keeps the operation buttons
																	// closed even after the animation; only backToMenu
																	// or showLevelChosen reopens them.
																	isChoose = false;
																	operator = Constant.ADD;
																	menuScene.setChildScene(levelChosenScene, false, true, true);
																}

																@Override
																public void onModifierStarted(
																		IModifier<IEntity> pModifier,
																		IEntity pItem) {
																	addSprite.setCurrentTileIndex(1);
																}
																
															}
															));
										}
										if(anySprite.equals(subSprite)){
											subSprite.registerEntityModifier(
													new DelayModifier(1f, new 
															IEntityModifier.IEntityModifierListener(){

																@Override
																public void onModifierFinished(
																		IModifier<IEntity> pModifier,
																		IEntity pItem) {
																	isChoose = false;
																	operator=Constant.SUB;
																	menuScene.setChildScene(levelChosenScene, false, true, true);
																}

																@Override
																public void onModifierStarted(
																		IModifier<IEntity> pModifier,
																		IEntity pItem) {
																	subSprite.setCurrentTileIndex(1);
																}
																
															}
															));
										}
										if(anySprite.equals(mulSprite)){
											mulSprite.registerEntityModifier(
													new DelayModifier(1f, new 
															IEntityModifier.IEntityModifierListener(){

																@Override
																public void onModifierFinished(
																		IModifier<IEntity> pModifier,
																		IEntity pItem) {
																	isChoose = false;
																	operator=Constant.MUL;
																	menuScene.setChildScene(levelChosenScene, false, true, true);
																}

																@Override
																public void onModifierStarted(
																		IModifier<IEntity> pModifier,
																		IEntity pItem) {
																	mulSprite.setCurrentTileIndex(1);
																}
																
															}
															));
										}
										if(anySprite.equals(divSprite)){
											divSprite.registerEntityModifier(
													new DelayModifier(1f, new 
															IEntityModifier.IEntityModifierListener(){

																@Override
																public void onModifierFinished(
																		IModifier<IEntity> pModifier,
																		IEntity pItem) {
																	isChoose = false;
																	operator=Constant.DIV;
																	menuScene.setChildScene(levelChosenScene, false, true, true);
																}

																@Override
																public void onModifierStarted(
																		IModifier<IEntity> pModifier,
																		IEntity pItem) {
																	divSprite.setCurrentTileIndex(1);
																}
																
															}
															));
										}
										if(anySprite.equals(easySprite)){
											easySprite.registerEntityModifier(
													new DelayModifier(1f, new 
															IEntityModifier.IEntityModifierListener(){

																@Override
																public void onModifierFinished(
																		IModifier<IEntity> pModifier,
																		IEntity pItem) {
																	isChooseOptions = false;
																	level = Constant.EASY;
																	// For example, an operator "+" and level "1" give
																	// "+1" as the game setting.
																	startGame(operator+level);
																}

																@Override
																public void onModifierStarted(
																		IModifier<IEntity> pModifier,
																		IEntity pItem) {
																	easySprite.setCurrentTileIndex(1);
																}
																
															}
															));
										}
										if(anySprite.equals(mediumSprite)){
											mediumSprite.registerEntityModifier(
													new DelayModifier(1f, new 
															IEntityModifier.IEntityModifierListener(){

																@Override
																public void onModifierFinished(
																		IModifier<IEntity> pModifier,
																		IEntity pItem) {
																	isChooseOptions = false;
																	level = Constant.MEDIUM;
																	startGame(operator+level);
																}

																@Override
																public void onModifierStarted(
																		IModifier<IEntity> pModifier,
																		IEntity pItem) {
																	mediumSprite.setCurrentTileIndex(1);
																}
																
															}
															));
										}
										if(anySprite.equals(hardSprite)){
											hardSprite.registerEntityModifier(
													new DelayModifier(1f, new 
															IEntityModifier.IEntityModifierListener(){

																@Override
																public void onModifierFinished(
																		IModifier<IEntity> pModifier,
																		IEntity pItem) {
																	isChooseOptions = false;
																	level = Constant.HARD;
																	startGame(operator+level);
																}

																@Override
																public void onModifierStarted(
																		IModifier<IEntity> pModifier,
																		IEntity pItem) {
																	hardSprite.setCurrentTileIndex(1);
																}
																
															}
															));
										}
									}

									@Override
									public void onModifierStarted(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
										if(sndOption.isSoundOn())
											touchMenuSND.play();
									}
									
								}));
	}
	
	public void effectForLogoGame()
	{
		// The starting alpha and scale match the modifiers' start values, so the logo does not
		// flash at full size before the animation.
		logoGameSprite.setVisible(true);
		logoGameSprite.setAlpha(0f);
		logoGameSprite.setScale(1.5f);
		// After a 1 s delay, it shrinks from 1.5 to 1, fades in from 0 to 1 and spins four times
		// over the same 1.5 s. Each turn takes 1.5/4 = 0.375 s, so all three effects end together.
		logoGameSprite.registerEntityModifier(
				new SequenceEntityModifier(
						new DelayModifier(1f),
						new ParallelEntityModifier(
								new ScaleModifier(1.5f, 1.5f, 1f),
								new AlphaModifier(1.5f, 0f,1f),
								new LoopEntityModifier(
										new RotationModifier(1.5f / 4, 0, 360),4
										)
								)
						)
				);
	}
	public void loadSoundAndMusic(){
		// Sounds and music both load from the "sound/" asset folder.
		SoundFactory.setAssetBasePath("sound/");
		MusicFactory.setAssetBasePath("sound/");
		try{
			// If loading fails, the exception is discarded and the field keeps its previous value,
			// null on first load.
			touchMenuSND = SoundFactory.createSoundFromAsset(this.getSoundManager(), this, "touch_menu.ogg");
			helloMsc = MusicFactory.createMusicFromAsset(this.getMusicManager(), this, "hello.ogg");
		}catch(Exception e){
			
		}
		SoundManager.loadMusic(helloMsc);
	}
	
	@Override
	public void onResumeGame(){
		// Each resume returns to the bare menu with every button re-armed and any overlay closed.
		super.onResumeGame();
		backToMenu();
		if(sndOption.isMusicOn()){
			if(helloMsc != null){
				// backToMenu may already have started the music; rewinding here makes it restart
				// from the beginning.
				helloMsc.seekTo(0);
				helloMsc.play();
			}
		}
	}
	
	/**
	 * This resets the operation buttons' state and re-arms the level buttons, which keep their tiles.
	 */
	public void backToMenu(){
		// Uses backSprite and menuScene, so it depends on onLoadScene having built the scenes.
		backSprite.setCurrentTileIndex(0);
		if(sndOption.isMusicOn())
		helloMsc.play();
		isOnlyOneTime=1;
		isChoose=true;
		isOneTimeOptions=1;
		isChooseOptions=true;
		addSprite.setCurrentTileIndex(0);
		subSprite.setCurrentTileIndex(0);
		mulSprite.setCurrentTileIndex(0);
		divSprite.setCurrentTileIndex(0);
		// Removes whichever overlay is attached: the difficulty picker, the options board or a
		// help page.
		menuScene.clearChildScene();
	}
	
	public void startGame(String putCal){
		// Pausing and rewinding stops the menu music while GameActivity runs and lets a later play
		// start from the beginning.
		if(helloMsc!=null)
		{
			if(helloMsc.isPlaying()){
				helloMsc.pause();
				helloMsc.seekTo(0);
			}
		}
		Intent intent = new Intent(this, GameActivity.class);
		// The joined operator and level string goes to GameActivity under the "CalOpts" key.
		intent.putExtra("CalOpts", putCal);
		startActivity(intent);
	}
	
	public void showLevelChosen(){
		// Arms the difficulty gate before the picker is first shown.
		isOneTimeOptions=1;
		isChooseOptions=true;
		levelChosenScene = new Scene();
		// With its background off and modalDraw false, the menu stays visible behind the picker.
		levelChosenScene.setBackgroundEnabled(false);
		bgOptsSprite = new Sprite(0, 0, bgLevelRegion){
			@Override
			protected void onInitDraw(GL10 pGL){
				super.onInitDraw(pGL);
				GLHelper.enableDither(pGL);
			}
		};
		levelChosenScene.attachChild(bgOptsSprite);
		
		easySprite = new AnimatedSprite(100, 539, easyRegion);
		easySprite.setCurrentTileIndex(0);
		mediumSprite = new AnimatedSprite(215, 539, mediumRegion);
		mediumSprite.setCurrentTileIndex(0);
		hardSprite = new AnimatedSprite(336, 539, hardRegion);
		hardSprite.setCurrentTileIndex(0);
		// The back button takes the help button's spot at (0, 417) and is scaled 1.2 to cover it
		// while the picker is open.
		backSprite = new AnimatedSprite(0, 417, backRegion);
		backSprite.setCurrentTileIndex(0);
		backSprite.setScale(1.2f);
		
		levelChosenScene.attachChild(easySprite);
		levelChosenScene.attachChild(mediumSprite);
		levelChosenScene.attachChild(hardSprite);
		levelChosenScene.attachChild(backSprite);
		
		// While this scene is the modal child, only these four areas receive touches.
		levelChosenScene.registerTouchArea(easySprite);
		levelChosenScene.registerTouchArea(mediumSprite);
		levelChosenScene.registerTouchArea(hardSprite);
		levelChosenScene.registerTouchArea(backSprite);
		
		levelChosenScene.setOnAreaTouchListener(this);
	}
	/**
	 * Tile 0 of each region shows the setting as on and tile 1 as off.
	 */
	public TiledTextureRegion soundRegion, musicRegion;
	public void showOptions(){
		optionsScene = new Scene();
		optionsScene.setBackgroundEnabled(false);
		
		optionsBoardSprite= new Sprite(104, 363, optionsBoardRegion){
			@Override
			protected void onInitDraw(GL10 pGL){
				super.onInitDraw(pGL);
				GLHelper.enableDither(pGL);	
			}
		};
		optionsScene.attachChild(optionsBoardSprite);
		
		// These positions are relative to the options board, because the sprites are attached to
		// it and not to the scene.
		soundSprite = new AnimatedSprite(42, 85, soundRegion);
		musicSprite = new AnimatedSprite(142,85, musicRegion);
		
		exitOnOptionsBoard = new Rectangle(195,179,36,38);
		// At alpha 0 the rectangle is invisible but still registered for touches, so it works as a
		// hidden hotspot over the board's close mark.
		exitOnOptionsBoard.setAlpha(0f);
		
		// A new AnimatedSprite starts on tile 0 (on), so only the off settings need changing here.
		if(!sndOption.isSoundOn())
			soundSprite.setCurrentTileIndex(1);
		if(!sndOption.isMusicOn())
			musicSprite.setCurrentTileIndex(1);
		
		optionsBoardSprite.attachChild(soundSprite);
		optionsBoardSprite.attachChild(musicSprite);
		optionsBoardSprite.attachChild(exitOnOptionsBoard);
		
		optionsScene.registerTouchArea(soundSprite);
		optionsScene.registerTouchArea(musicSprite);
		optionsScene.registerTouchArea(exitOnOptionsBoard);
		
		optionsScene.setOnAreaTouchListener(this);
	}

	public void showStep1InHelpBoard(){
		step1Scene = new Scene();
		step1Scene.setBackgroundEnabled(false);
		
		help1Sprite = new Sprite(0,0, helpFrameRegion){
			@Override
			protected void onInitDraw(GL10 pGL){
				super.onInitDraw(pGL);
				GLHelper.enableDither(pGL);
			}
		};
		// The frame is placed at (62, 260), and every child position below is relative to the
		// frame.
		help1Sprite.setPosition(62,260);
		step1Scene.attachChild(help1Sprite);
		
		step1Sprite = new Sprite(58, 74, step1Region);
		help1Sprite.attachChild(step1Sprite);
		
		// Transparent rectangles over the page tabs drawn in the frame image; each is a touch area
		// that onAreaTouched matches to switch pages.
		step2OnS1Board = new Rectangle(121, 73, 60, 33);
		step2OnS1Board.setAlpha(0f);
		
		step3OnS1Board = new Rectangle(179, 84,60,31);
		step3OnS1Board.setAlpha(0f);
		// The exit hotspot is at (289, 271) on all three pages, so the close button sits in the
		// same place whatever page is showing.
		exitOnS1Board = new Rectangle(289, 271,40,39);
		exitOnS1Board.setAlpha(0f);
		
		help1Sprite.attachChild(step2OnS1Board);
		help1Sprite.attachChild(step3OnS1Board);
		help1Sprite.attachChild(exitOnS1Board);
		
		step1Scene.registerTouchArea(step2OnS1Board);
		step1Scene.registerTouchArea(step3OnS1Board);
		step1Scene.registerTouchArea(exitOnS1Board);
		
		step1Scene.setOnAreaTouchListener(this);
	}
	public void showStep2InHelpBoard(){
		step2Scene = new Scene();
		step2Scene.setBackgroundEnabled(false);
		help2Sprite = new Sprite(0, 0, helpFrameRegion){
			@Override
			protected void onInitDraw(GL10 pGL){
				super.onInitDraw(pGL);
				GLHelper.enableDither(pGL);
			}
		};
		help2Sprite.setPosition(62, 260);
		step2Scene.attachChild(help2Sprite);
		step2Sprite = new Sprite(58, 74, step2Region);
		help2Sprite.attachChild(step2Sprite);
		
		// Page 2 has hit boxes for pages 1 and 3; its own tab has none.
		step1OnS2Board = new Rectangle(59,74,62,32);
		step1OnS2Board.setAlpha(0f);
		step3OnS2Board = new Rectangle(177, 74, 60, 31);
		step3OnS2Board.setAlpha(0f);
		exitOnS2Board = new Rectangle(289, 271,40,39);
		exitOnS2Board.setAlpha(0f);
		
		help2Sprite.attachChild(step1OnS2Board);
		help2Sprite.attachChild(step3OnS2Board);
		help2Sprite.attachChild(exitOnS2Board);
		
		step2Scene.registerTouchArea(step1OnS2Board);
		step2Scene.registerTouchArea(step3OnS2Board);
		step2Scene.registerTouchArea(exitOnS2Board);
		
		step2Scene.setOnAreaTouchListener(this);
	}
	public void showStep3InHelpBoard(){
		step3Scene = new Scene();
		step3Scene.setBackgroundEnabled(false);
		help3Sprite = new Sprite(0, 0, helpFrameRegion){
			@Override
			protected void onInitDraw(GL10 pGL){
				super.onInitDraw(pGL);
				GLHelper.enableDither(pGL);
			}
		};
		help3Sprite.setPosition(62, 260);
		step3Scene.attachChild(help3Sprite);
		
		step3Sprite = new Sprite(58, 74, step3Region);
		help3Sprite.attachChild(step3Sprite);
		
		// Page 3 has hit boxes for pages 1 and 2, plus the shared exit spot.
		step1OnS3Board = new Rectangle(58,74,61,32);
		step1OnS3Board.setAlpha(0f);
		step2OnS3Board = new Rectangle(121, 75, 60, 31);
		step2OnS3Board.setAlpha(0f);
		exitOnS3Board = new Rectangle(289, 271,40,39);
		exitOnS3Board.setAlpha(0f);
		
		help3Sprite.attachChild(step1OnS3Board);
		help3Sprite.attachChild(step2OnS3Board);
		help3Sprite.attachChild(exitOnS3Board);
		
		step3Scene.registerTouchArea(step1OnS3Board);
		step3Scene.registerTouchArea(step2OnS3Board);
		step3Scene.registerTouchArea(exitOnS3Board);
		
		step3Scene.setOnAreaTouchListener(this);
	}
	
	@Override
	public void onPauseGame(){
		super.onPauseGame();
		if(helloMsc != null)
		{
			// Pauses without rewinding; onResumeGame rewinds anyway when music is on.
			if(helloMsc.isPlaying()){
				helloMsc.pause();
			}
		}
	}
}
