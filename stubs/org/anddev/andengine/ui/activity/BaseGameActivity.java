/*
 * Stand-in for AndEngine GLES1's BaseGameActivity. onCreate makes the engine and the content view;
 * the first onResume loads resources, the scene and calls onLoadComplete; every onResume starts
 * the engine, then calls onResumeGame; onPause stops the engine, then calls onPauseGame.
 */
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.view.RenderSurfaceView;

public abstract class BaseGameActivity extends Activity {
	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;
	private boolean mGameLoaded;

	public abstract Engine onLoadEngine();

	public abstract void onLoadResources();

	public abstract Scene onLoadScene();

	public abstract void onLoadComplete();

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = this.onLoadEngine();
		// AndEngine applies the engine options, such as full screen, orientation and wake lock, at
		// this point in onCreate, but this stub skips that step.
		this.onSetContentView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading and starting here follow onResume alone, while AndEngine also waits for window
		// focus.
		if (!this.mGameLoaded) {
			this.mGameLoaded = true;
			this.onLoadResources();
			this.mEngine.setScene(this.onLoadScene());
			this.onLoadComplete();
		}
		this.mEngine.start();
		this.onResumeGame();
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.mEngine.stop();
		this.onPauseGame();
	}

	public void onResumeGame() {
	}

	public void onPauseGame() {
	}

	protected void onSetContentView() {
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine);
		this.setContentView(this.mRenderSurfaceView, this.createSurfaceViewLayoutParams());
	}

	protected FrameLayout.LayoutParams createSurfaceViewLayoutParams() {
		return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
	}

	public Engine getEngine() {
		return this.mEngine;
	}

	public SoundManager getSoundManager() {
		if (!this.mEngine.getEngineOptions().needsSound()) {
			throw new IllegalStateException("To enable the SoundManager, check the EngineOptions for sound.");
		}
		return this.mEngine.getSoundManager();
	}

	public MusicManager getMusicManager() {
		if (!this.mEngine.getEngineOptions().needsMusic()) {
			throw new IllegalStateException("To enable the MusicManager, check the EngineOptions for music.");
		}
		return this.mEngine.getMusicManager();
	}
}
