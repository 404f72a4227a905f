// Stand-in for the Google Mobile Ads SDK (no ad server here).
package com.google.android.gms.ads;

import o2.c_2;
import o2.k_2;

public abstract class AdListener extends c_2 {
    @Override
    public void e(k_2 error) {
        onAdFailedToLoad((LoadAdError) error);
    }

    public void onAdFailedToLoad(LoadAdError error) { }

    public void onAdClosed() { }

    public void onAdImpression() { }

    public void onAdLoaded() { }

    public void onAdClicked() { }

    public void onAdOpened() { }
}
