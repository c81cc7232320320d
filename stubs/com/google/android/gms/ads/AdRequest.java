/*
 * Stand-in for Google Mobile Ads' AdRequest and its Builder: there is no ad server here, so a
 * request carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {
	public static final int ERROR_CODE_NO_FILL = 3;

	public static class Builder {
		public Builder tagForChildDirectedTreatment(final boolean pChildDirected) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
