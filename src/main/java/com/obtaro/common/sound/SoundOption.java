/*
 * Persists the sound flag, the music flag and a high score in a private SharedPreferences file,
 * and caches them in fields. The constructor reads the stored values with defaults of score 0,
 * sound on and music off. Getters return the cache, and each save method updates the cache first,
 * then commits only its own keys with a blocking write.
 */
package com.obtaro.common.sound;

import android.content.Context;
import android.content.SharedPreferences;

public class SoundOption {

	private static final String OPTIONS = "soundOptions";
	private static final String SCORE = "score";
	private static final String SOUND = "sound";
	private static final String MUSIC = "music";

	private SharedPreferences preferences;
	private long score;
	private boolean isSoundOn;
	private boolean isMusicOn;

	public SoundOption(Context context) {
		preferences = context.getSharedPreferences(OPTIONS,
				Context.MODE_PRIVATE);
		// On a first run nothing is stored, so these defaults are what the getters report.
		score = preferences.getLong(SCORE, 0);
		isSoundOn = preferences.getBoolean(SOUND, true);
		isMusicOn = preferences.getBoolean(MUSIC, false);
	}

	public boolean isSoundOn() {
		return this.isSoundOn;
	}

	public boolean isMusicOn() {
		return this.isMusicOn;
	}

	public long getHighScore() {
		return this.score;
	}

	/**
	 * Save Option
	 */
	public boolean saveSoundOption(boolean sound, boolean music) {
		SharedPreferences.Editor editor = preferences.edit();
		isSoundOn = sound;
		isMusicOn = music;
		editor.putBoolean(SOUND, sound);
		editor.putBoolean(MUSIC, music);
		editor.commit();
		// The return value is always true, whatever commit reports.
		return true;
	}
	
	public boolean saveSoundOption(boolean sound)
	{
		SharedPreferences.Editor editor = preferences.edit();
		isSoundOn = sound;
		editor.putBoolean(SOUND, sound);
		editor.commit();
		return true;
	}
	
	public boolean saveMusicOption(boolean music)
	{
		SharedPreferences.Editor editor = preferences.edit();
		isMusicOn = music;	
		editor.putBoolean(MUSIC, music);
		editor.commit();
		return true;
	}

	/*
	 * Save Score
	 */
	public boolean saveScore(long scores) {
		SharedPreferences.Editor editor = preferences.edit();
		// Overwrites the stored score unconditionally, so any comparison with the previous high
		// score has to happen before this call.
		score = scores;
		editor.putLong(SCORE, score);
		editor.commit();
		return true;
	}

}
