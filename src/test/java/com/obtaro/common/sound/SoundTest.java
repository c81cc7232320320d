/*
 * Checks the static SoundManager against a real sound and music track loaded from assets, and
 * SoundOption against the application's shared preferences. The first test loads the sounds and
 * the music, then switches the sound and music flags and expects each play or pause call to obey
 * them; because SoundManager's state is static, each step builds on the one before. The second
 * test saves flags and a score and reads them back through new SoundOption instances.
 */
package com.obtaro.common.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void soundManagerFlagsRulePlayAndPause() throws Exception {
		SoundFactory.setAssetBasePath("sound/");
		MusicFactory.setAssetBasePath("sound/");
		Sound correct = SoundFactory.createSoundFromAsset(null, context, "correct.ogg");
		// The null at index 1 lets playSound(1) and pauseSound(1) run on an empty slot with no
		// failure expected.
		Sound[] sounds = { correct, null };
		Music music = MusicFactory.createMusicFromAsset(new MusicManager(), context, "hello.ogg");
		SoundManager.loadSound(sounds);
		// Later asserts still expect index 0 to play the correct sound after the caller's slot is
		// cleared.
		sounds[0] = null;
		SoundManager.loadMusic(music);
		assertTrue(music.isLooping());

		// With both flags off, the next play calls are expected to stay silent.
		SoundManager.setOption(false, false);
		SoundManager.playSound(0);
		SoundManager.playMusic();
		assertFalse(correct.isPlaying() || music.isPlaying());
		SoundManager.setSoundOption(true);
		SoundManager.playSound(0);
		SoundManager.playSound(1);
		assertTrue(correct.isPlaying());
		SoundManager.pauseSound(0);
		SoundManager.pauseSound(1);
		assertFalse(correct.isPlaying());
		// Turning music on is expected to start the track without a playMusic call.
		SoundManager.setMusicOption(true);
		assertTrue(music.isPlaying());

		SoundManager.pauseMusic();
		assertFalse(music.isPlaying());
		// Pausing a playing track clears isMusicOn, so the next playMusic stays silent.
		assertFalse(SoundManager.isMusicOn);
		SoundManager.playMusic();
		assertFalse(music.isPlaying());
		SoundManager.setMusicOption(true);
		SoundManager.stopMusic();
		assertFalse(music.isPlaying());
		// stopMusic leaves the flag on, and pausing a track that is not playing leaves it
		// unchanged too.
		assertTrue(SoundManager.isMusicOn);
		SoundManager.pauseMusic();
		assertTrue(SoundManager.isMusicOn);
	}

	@Test
	public void soundOptionSavesAndReadsBack() {
		SoundOption option = new SoundOption(context);
		// Fresh preferences start with sound on, music off and a high score of 0.
		assertTrue(option.isSoundOn());
		assertFalse(option.isMusicOn());
		assertEquals(0, option.getHighScore());

		option.saveSoundOption(false, true);
		assertFalse(new SoundOption(context).isSoundOn());
		assertTrue(new SoundOption(context).isMusicOn());
		// The single-flag saves change only their own flag.
		option.saveSoundOption(true);
		option.saveMusicOption(false);
		option.saveScore(42);
		SoundOption read = new SoundOption(context);
		assertTrue(read.isSoundOn());
		assertFalse(read.isMusicOn());
		assertEquals(42, read.getHighScore());
	}
}
