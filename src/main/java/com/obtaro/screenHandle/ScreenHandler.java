package com.obtaro.screenHandle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Keeps whether the screen went off: true after ACTION_SCREEN_OFF, false after ACTION_SCREEN_ON.
 */
public class ScreenHandler extends BroadcastReceiver {
	public static boolean wasScreenOff = false;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
			wasScreenOff = true;
		} else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
			wasScreenOff = false;
		}
	}
}
