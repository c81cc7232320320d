/*
 * Stand-in for AndEngine GLES1's TextureRegion: a rectangle of an atlas. No GL buffer is made.
 */
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.atlas.ITextureAtlas;

public class TextureRegion {
	protected final ITextureAtlas<?> mTextureAtlas;
	private int mTexturePositionX;
	private int mTexturePositionY;
	private final int mWidth;
	private final int mHeight;

	public TextureRegion(final ITextureAtlas<?> pTextureAtlas, final int pTexturePositionX, final int pTexturePositionY, final int pWidth, final int pHeight) {
		this.mTextureAtlas = pTextureAtlas;
		this.mTexturePositionX = pTexturePositionX;
		this.mTexturePositionY = pTexturePositionY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public int getTexturePositionX() {
		return this.mTexturePositionX;
	}

	public int getTexturePositionY() {
		return this.mTexturePositionY;
	}

	public void setTexturePosition(final int pTexturePositionX, final int pTexturePositionY) {
		this.mTexturePositionX = pTexturePositionX;
		this.mTexturePositionY = pTexturePositionY;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}

	/**
	 * Does nothing here, since no buffer exists, while AndEngine sets whether the region's GL
	 * buffer is managed.
	 */
	public void setTextureRegionBufferManaged(final boolean pTextureRegionBufferManaged) {
	}
}
