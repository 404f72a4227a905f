// Stand-in for the Google Mobile Ads SDK (no ad server here).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) { }

    public void onAdClosed() { }

    public void onAdImpression() { }

    public void onAdLoaded() { }

    public void onAdClicked() { }

    public void onAdOpened() { }
}
