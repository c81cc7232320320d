/*
 * Stand-in for Google Mobile Ads' InterstitialAd: no ad server here, so a request only logs that
 * there is no ad; isLoaded stays false and show has nothing to show.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private static final String TAG = "InterstitialAd";
	private String mAdUnitId;

	public InterstitialAd(final Context pContext) {
	}

	public void setAdUnitId(final String pAdUnitId) {
		this.mAdUnitId = pAdUnitId;
	}

	public void loadAd(final AdRequest pAdRequest) {
		Log.i(TAG, "No ad to serve for " + this.mAdUnitId);
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
