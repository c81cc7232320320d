/*
 * Stand-in for AndEngine GLES1's SoundManager: the engine's handle that SoundFactory is given.
 * There is no audio device to manage.
 */
package org.anddev.andengine.audio.sound;

public class SoundManager {
}
