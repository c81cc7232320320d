/*
 * Stand-in for Google Mobile Ads' AdView: a View that a layout can inflate, answering every
 * request as a service with no ad to serve: onAdFailedToLoad is posted to the main thread, so a
 * listener set right after loadAd hears it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private AdListener mAdListener;

	public AdView(final Context pContext, final AttributeSet pAttributeSet) {
		super(pContext, pAttributeSet);
	}

	public void setAdListener(final AdListener pAdListener) {
		this.mAdListener = pAdListener;
	}

	public void loadAd(final AdRequest pAdRequest) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (this.mAdListener != null) {
				this.mAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
			}
		});
	}
}
