// Stand-in for the ad library's AdRequest, which no registry here serves. It carries nothing:
// InterstitialAd.loadAd only needs one to be built.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
