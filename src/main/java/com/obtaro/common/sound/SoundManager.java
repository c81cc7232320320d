/*
 * Holds global audio state in static fields: an array of sound effects, one looping music track,
 * and sound and music on/off flags. loadSound and loadMusic must run before playback; playSound
 * indexes the stored array and is muted by isSoundOn, and playMusic needs both isMusicOn and a
 * loaded track.
 */
package com.obtaro.common.sound;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.Sound;

public class SoundManager {
	private static Sound[] sounds;
	private static Music gameMusic;
	public static boolean isSoundOn = true;
    public static boolean isMusicOn = false;

	public static void loadSound(Sound[] snds) {
		final int len = snds.length;
		// Copies the references into a new array, so later changes to the caller's array do not
		// alter the stored sounds.
		sounds = new Sound[len];
		for (int i = 0; i < len; i ++) {
			sounds[i] = snds[i]; 
		}		
	}
	
	public static void loadMusic(Music music) {
		gameMusic = music;
		gameMusic.setLooping(true);
	}
	
	public static void playMusic () {		
		if (isMusicOn)
			if (gameMusic != null) {
				gameMusic.play();				
			}
	}
	
	public static void pauseMusic() {
		if (gameMusic != null)
			if (gameMusic.isPlaying()) {
				gameMusic.pause();
				// Pausing also clears isMusicOn, so a later playMusic does nothing until the flag
				// is set again.
				isMusicOn = false;
			}
	}
	
	public static void setOption(boolean snds, boolean music) {
		isSoundOn = snds;
		isMusicOn = music;
	}
	
	public static void setSoundOption(boolean snds) {
		isSoundOn = snds;
	}
	
	public static void setMusicOption(boolean music) {
		isMusicOn = music;
		if (isMusicOn) {
			playMusic();
		} else {
			pauseMusic();
		}
	}
	
	public static void stopMusic() {
		if (gameMusic != null)
			gameMusic.stop();
	}
	
	/**
	 * index must be within the loaded array; null entries are skipped silently.
	 */
	public static void playSound(int index) {
		if (isSoundOn)
			if (sounds[index] != null) {
			    sounds[index].play();
			}
	}
	
	public static void pauseSound(int index) {
		if (sounds[index] != null) {
			sounds[index].pause();
		}
	}
}
