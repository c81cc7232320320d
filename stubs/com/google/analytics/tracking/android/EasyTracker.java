/*
 * Stand-in for Google Analytics v3's EasyTracker: logs the activity starts and stops with
 * android.util.Log and sends nothing.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class EasyTracker {
	private static final String TAG = "EasyTracker";
	private static final EasyTracker INSTANCE = new EasyTracker();

	public static EasyTracker getInstance(final Context pContext) {
		return INSTANCE;
	}

	public void activityStart(final Activity pActivity) {
		Log.i(TAG, "activityStart " + pActivity.getClass().getSimpleName());
	}

	public void activityStop(final Activity pActivity) {
		Log.i(TAG, "activityStop " + pActivity.getClass().getSimpleName());
	}
}
