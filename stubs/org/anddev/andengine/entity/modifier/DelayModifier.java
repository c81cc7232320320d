/*
 * Stand-in for AndEngine GLES1's DelayModifier: changes nothing, lasts its seconds.
 */
package org.anddev.andengine.entity.modifier;

public class DelayModifier extends BaseEntityModifier {
	public DelayModifier(final float pDuration) {
		this(pDuration, null);
	}

	public DelayModifier(final float pDuration, final IEntityModifierListener pListener) {
		super(pDuration, pListener);
	}
}
