/*
 * Stand-in for AndEngine GLES1's AnimatedSprite: a sprite of one tile of a tiled region, whose
 * animation steps the tiles from pFirstTileIndex on with the updates.
 */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends Sprite {
	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private boolean mLoop;
	private long mAnimationMillis;
	private float mAnimationSeconds;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion);
	}

	public TiledTextureRegion getTextureRegion() {
		return (TiledTextureRegion) this.mTextureRegion;
	}

	public int getCurrentTileIndex() {
		return this.getTextureRegion().getCurrentTileIndex();
	}

	public void setCurrentTileIndex(final int pTileIndex) {
		this.getTextureRegion().setCurrentTileIndex(pTileIndex);
	}

	/**
	 * pLastTileIndex is ignored here: the frame count comes only from pFrameDurations, starting at
	 * pFirstTileIndex, while AndEngine's animation spans the tiles from pFirstTileIndex to
	 * pLastTileIndex.
	 */
	public AnimatedSprite animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		this.mFrameDurations = pFrameDurations;
		this.mFirstTileIndex = pFirstTileIndex;
		this.mLoop = pLoop;
		this.mAnimationMillis = 0;
		for (final long duration : pFrameDurations) {
			this.mAnimationMillis += duration;
		}
		this.mAnimationSeconds = 0;
		this.setCurrentTileIndex(pFirstTileIndex);
		return this;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (this.mFrameDurations == null) {
			return;
		}
		this.mAnimationSeconds += pSecondsElapsed;
		long millis = (long) (this.mAnimationSeconds * 1000);
		if (millis >= this.mAnimationMillis && !this.mLoop) {
			this.setCurrentTileIndex(this.mFirstTileIndex + this.mFrameDurations.length - 1);
			this.mFrameDurations = null;
			return;
		}
		millis %= this.mAnimationMillis;
		int frame = 0;
		while (millis >= this.mFrameDurations[frame]) {
			millis -= this.mFrameDurations[frame++];
		}
		this.setCurrentTileIndex(this.mFirstTileIndex + frame);
	}
}
