/*
 * Stand-in for AndEngine GLES1's MusicManager: the engine's handle that MusicFactory is given.
 * There is no audio device to manage.
 */
package org.anddev.andengine.audio.music;

public class MusicManager {
}
