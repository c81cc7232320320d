/*
 * Stand-in for AndEngine GLES1's TextureOptions: the filter settings have no GL to reach.
 */
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
