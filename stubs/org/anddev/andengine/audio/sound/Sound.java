/*
 * Stand-in for AndEngine GLES1's Sound: keeps its play state, plays nothing.
 */
package org.anddev.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

import org.anddev.andengine.audio.BaseAudioEntity;

public class Sound extends BaseAudioEntity {
	Sound(final Context pContext, final String pAssetPath) throws IOException {
		super(pContext, pAssetPath);
	}
}
