// Stand-in for Google Mobile Ads' AdListener: no ad is served, so nothing calls it; see stubs/README.md.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
