/*
 * Stand-in for AndEngine GLES1's single value modifiers: a value going linearly from one number to
 * another over the duration.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public abstract class BaseSingleValueSpanModifier extends BaseEntityModifier {
	private final float mFrom;
	private final float mTo;

	protected BaseSingleValueSpanModifier(final float pDuration, final float pFrom, final float pTo) {
		super(pDuration, null);
		this.mFrom = pFrom;
		this.mTo = pTo;
	}

	@Override
	protected void onApply(final float pPercentage, final IEntity pItem) {
		this.onSetValue(pItem, this.mFrom + (this.mTo - this.mFrom) * pPercentage);
	}

	protected abstract void onSetValue(IEntity pItem, float pValue);
}
