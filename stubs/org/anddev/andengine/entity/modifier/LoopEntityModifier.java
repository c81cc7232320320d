/*
 * Stand-in for AndEngine GLES1's LoopEntityModifier: runs its modifier pLoopCount times; a count of
 * 0 runs it once.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class LoopEntityModifier extends BaseEntityModifier {
	private final IEntityModifier mModifier;
	private final int mLoopCount;
	private int mLoop;

	public LoopEntityModifier(final IEntityModifier pModifier, final int pLoopCount) {
		this(pModifier, pLoopCount, null);
	}

	public LoopEntityModifier(final IEntityModifier pModifier, final int pLoopCount, final IEntityModifierListener pListener) {
		super(0, pListener);
		this.mModifier = pModifier;
		// A negative count runs once here, whereas AndEngine treats -1 (LOOP_CONTINUOUS) as
		// looping forever.
		this.mLoopCount = Math.max(pLoopCount, 1);
	}

	@Override
	protected float onAdvance(final float pSecondsElapsed, final IEntity pItem) {
		float used = 0;
		do {
			used += this.mModifier.onUpdate(pSecondsElapsed - used, pItem);
			if (!this.mModifier.isFinished()) {
				break;
			}
			this.mFinished = ++this.mLoop == this.mLoopCount;
			if (!this.mFinished) {
				this.mModifier.reset();
			}
		} while (!this.mFinished && used < pSecondsElapsed);
		return used;
	}

	@Override
	public void reset() {
		super.reset();
		this.mLoop = 0;
		this.mModifier.reset();
	}
}
