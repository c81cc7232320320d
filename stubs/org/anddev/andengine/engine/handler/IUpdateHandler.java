/*
 * Stand-in for AndEngine GLES1's IUpdateHandler: called on every update of its entity.
 */
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
}
