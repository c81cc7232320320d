/*
 * Stand-in for AndEngine GLES1's entity modifiers: the time keeping and listener calls that all of
 * them share. A timed modifier applies onApply with the part of its duration that has passed.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/**
 * Keeps one listener, fixed at construction, while AndEngine's modifiers also accept more through
 * addModifierListener; the span, scale, parallel and sequence modifiers here pass null, so report
 * nothing.
 */
public abstract class BaseEntityModifier implements IEntityModifier {
	private final float mDuration;
	private final IEntityModifierListener mListener;
	private float mSecondsElapsed;
	private boolean mStarted;
	protected boolean mFinished;

	protected BaseEntityModifier(final float pDuration, final IEntityModifierListener pListener) {
		this.mDuration = pDuration;
		this.mListener = pListener;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void reset() {
		this.mSecondsElapsed = 0;
		this.mStarted = false;
		this.mFinished = false;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			if (this.mListener != null) {
				this.mListener.onModifierStarted(this, pItem);
			}
		}
		final float used = this.onAdvance(pSecondsElapsed, pItem);
		if (this.mFinished && this.mListener != null) {
			this.mListener.onModifierFinished(this, pItem);
		}
		return used;
	}

	protected float onAdvance(final float pSecondsElapsed, final IEntity pItem) {
		final float remaining = this.mDuration - this.mSecondsElapsed;
		final float used = Math.min(pSecondsElapsed, remaining);
		this.mFinished = pSecondsElapsed >= remaining;
		this.mSecondsElapsed = this.mFinished ? this.mDuration : this.mSecondsElapsed + used;
		this.onApply(this.mDuration == 0 ? 1 : this.mSecondsElapsed / this.mDuration, pItem);
		return used;
	}

	protected void onApply(final float pPercentage, final IEntity pItem) {
	}
}
