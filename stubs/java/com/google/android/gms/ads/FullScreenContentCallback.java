// Stand-in for the Google Mobile Ads SDK (no ad server here).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() { }

    public void onAdFailedToShowFullScreenContent(AdError error) { }

    public void onAdShowedFullScreenContent() { }

    public void onAdImpression() { }

    public void onAdClicked() { }
}
