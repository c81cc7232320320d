/*
 * Stand-in for AndEngine GLES1's IModifier: a change over time, driven by updates. Its listener
 * hears onModifierStarted on the first update and onModifierFinished once it is done.
 */
package org.anddev.andengine.util.modifier;

public interface IModifier<T> {
	boolean isFinished();

	/** Advances by at most pSecondsElapsed and returns the seconds it used. */
	float onUpdate(float pSecondsElapsed, T pItem);

	void reset();

	interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
