// Stand-in for the ad SDK's AdListener, which is not served here. No ad server exists, so no
// callback is ever made; subclasses may call these empty defaults.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }
}
