/*
 * Stand-in for AndEngine GLES1's ITextureAtlas: a texture that takes sources at given positions.
 */
package org.anddev.andengine.opengl.texture.atlas;

import org.anddev.andengine.opengl.texture.source.ITextureAtlasSource;

public interface ITextureAtlas<T extends ITextureAtlasSource> {
	int getWidth();

	int getHeight();

	void addTextureAtlasSource(T pTextureAtlasSource, int pTexturePositionX, int pTexturePositionY);
}
