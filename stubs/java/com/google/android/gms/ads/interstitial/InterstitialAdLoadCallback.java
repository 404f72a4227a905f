// Stand-in for the Google Mobile Ads SDK (no ad server here).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

import o2.k_2;
import z2.a_2;
import z2.b_2;

public abstract class InterstitialAdLoadCallback extends b_2 {
    @Override
    public void a(k_2 error) {
        onAdFailedToLoad((LoadAdError) error);
    }

    @Override
    public void b(a_2 ad) {
        onAdLoaded((InterstitialAd) ad);
    }

    public void onAdFailedToLoad(LoadAdError error) { }

    public void onAdLoaded(InterstitialAd ad) { }
}
