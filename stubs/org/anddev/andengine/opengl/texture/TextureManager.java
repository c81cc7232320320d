/*
 * Stand-in for AndEngine GLES1's TextureManager: keeps the textures it is given.
 */
package org.anddev.andengine.opengl.texture;

import java.util.ArrayList;
import java.util.Arrays;

import org.anddev.andengine.opengl.texture.atlas.ITextureAtlas;

public class TextureManager {
	private final ArrayList<ITextureAtlas<?>> mTextures = new ArrayList<ITextureAtlas<?>>();

	public void loadTexture(final ITextureAtlas<?> pTexture) {
		this.mTextures.add(pTexture);
	}

	public void loadTextures(final ITextureAtlas<?>... pTextures) {
		this.mTextures.addAll(Arrays.asList(pTextures));
	}
}
