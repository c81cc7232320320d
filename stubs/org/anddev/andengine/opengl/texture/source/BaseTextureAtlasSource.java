/*
 * Stand-in for AndEngine GLES1's BaseTextureAtlasSource: the size read from the image's bounds, and
 * the position an atlas gives it.
 */
package org.anddev.andengine.opengl.texture.source;

import android.graphics.BitmapFactory;

public abstract class BaseTextureAtlasSource implements ITextureAtlasSource {
	private int mWidth;
	private int mHeight;
	private int mTexturePositionX;
	private int mTexturePositionY;

	protected static BitmapFactory.Options boundsOnly() {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		return options;
	}

	/** Takes the size that a bounds-only decode with pOptions found. */
	protected void setSize(final BitmapFactory.Options pOptions) {
		this.mWidth = pOptions.outWidth;
		this.mHeight = pOptions.outHeight;
	}

	@Override
	public int getWidth() {
		return this.mWidth;
	}

	@Override
	public int getHeight() {
		return this.mHeight;
	}

	@Override
	public int getTexturePositionX() {
		return this.mTexturePositionX;
	}

	@Override
	public int getTexturePositionY() {
		return this.mTexturePositionY;
	}

	@Override
	public void setTexturePosition(final int pTexturePositionX, final int pTexturePositionY) {
		this.mTexturePositionX = pTexturePositionX;
		this.mTexturePositionY = pTexturePositionY;
	}
}
