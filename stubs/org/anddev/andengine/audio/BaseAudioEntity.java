/*
 * Stand-in for AndEngine GLES1 (no registry serves it): the state shared by Sound and Music.
 * No audio device is driven; the entity only keeps whether it is playing.
 */
package org.anddev.andengine.audio;

import android.content.Context;

import java.io.IOException;

public abstract class BaseAudioEntity {
	private boolean mPlaying;

	/** Opens the asset once, so that a missing one fails as on a device. */
	protected BaseAudioEntity(final Context pContext, final String pAssetPath) throws IOException {
		pContext.getAssets().open(pAssetPath).close();
	}

	public void play() {
		this.mPlaying = true;
	}

	public void pause() {
		this.mPlaying = false;
	}

	public void stop() {
		this.mPlaying = false;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}
}
