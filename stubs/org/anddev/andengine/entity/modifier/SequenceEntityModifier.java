/*
 * Stand-in for AndEngine GLES1's SequenceEntityModifier: its modifiers one after another, the time
 * one leaves over going to the next.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/**
 * Empty modifiers fail with an index error on the first update here; AndEngine's constructor
 * already throws IllegalArgumentException.
 */
public class SequenceEntityModifier extends BaseEntityModifier {
	private final IEntityModifier[] mModifiers;
	private int mCurrent;

	public SequenceEntityModifier(final IEntityModifier... pModifiers) {
		super(0, null);
		this.mModifiers = pModifiers;
	}

	@Override
	protected float onAdvance(final float pSecondsElapsed, final IEntity pItem) {
		float used = 0;
		do {
			used += this.mModifiers[this.mCurrent].onUpdate(pSecondsElapsed - used, pItem);
			if (!this.mModifiers[this.mCurrent].isFinished()) {
				break;
			}
			this.mFinished = ++this.mCurrent == this.mModifiers.length;
		} while (!this.mFinished && used < pSecondsElapsed);
		return used;
	}

	@Override
	public void reset() {
		super.reset();
		this.mCurrent = 0;
		for (final IEntityModifier modifier : this.mModifiers) {
			modifier.reset();
		}
	}
}
