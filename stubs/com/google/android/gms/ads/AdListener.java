// Stand-in for Google's mobile ads AdListener, which no registry here serves: the callbacks that
// InterstitialAd reports, each empty until overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdOpened() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdClosed() {
	}
}
