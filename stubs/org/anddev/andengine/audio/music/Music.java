/*
 * Stand-in for AndEngine GLES1's Music: keeps its play and looping state, plays nothing.
 */
package org.anddev.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

import org.anddev.andengine.audio.BaseAudioEntity;

public class Music extends BaseAudioEntity {
	private boolean mLooping;

	Music(final Context pContext, final String pAssetPath) throws IOException {
		super(pContext, pAssetPath);
	}

	/** Without an audio device there is no play position to move. */
	public void seekTo(final int pMilliseconds) {
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public boolean isLooping() {
		return this.mLooping;
	}
}
