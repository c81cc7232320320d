/*
 * Stand-in for AndEngine GLES1's ITextureAtlasSource: an image's size and its place in an atlas.
 */
package org.anddev.andengine.opengl.texture.source;

public interface ITextureAtlasSource {
	int getWidth();

	int getHeight();

	int getTexturePositionX();

	int getTexturePositionY();

	void setTexturePosition(int pTexturePositionX, int pTexturePositionY);
}
