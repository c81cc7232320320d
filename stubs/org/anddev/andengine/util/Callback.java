/*
 * Stand-in for AndEngine GLES1's Callback.
 */
package org.anddev.andengine.util;

public interface Callback<T> {
	void onCallback(T pCallbackValue);
}
