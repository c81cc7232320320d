package com.obtaro.mathbingoadfree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.obtaro.common.constant.Constant;

import java.time.Duration;

import org.anddev.andengine.opengl.view.RenderSurfaceView;

/**
 * Plays as a person would: taps on the screen at a camera point, and time passing.
 */
final class Player {
	private Player() {
	}

	static void waitSeconds(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** A tap (down, then up) on the activity's render view at camera point (x, y). */
	static void tap(Activity activity, float x, float y) {
		View view = find(activity.getWindow().getDecorView());
		float vx = x * view.getWidth() / Constant.CAMERA_WIDTH;
		float vy = y * view.getHeight() / Constant.CAMERA_HEIGHT;
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent event = MotionEvent.obtain(now, now, action, vx, vy, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
		waitSeconds(0.1);
	}

	private static View find(View view) {
		if (view instanceof RenderSurfaceView) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
