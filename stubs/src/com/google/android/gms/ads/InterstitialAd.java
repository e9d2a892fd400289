// Stand-in for Google Mobile Ads' InterstitialAd: serves no ad and calls no listener; see stubs/README.md.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }

    /** Shows the ad; as none is ever loaded, shows nothing. */
    public void a() {
    }
}
