// Stand-in for the Google Mobile Ads SDK (no ad server here).
package com.google.android.gms.ads;

import o2.a_2;
import o2.j_2;

public abstract class FullScreenContentCallback extends j_2 {
    @Override
    public void a() { onAdClicked(); }

    @Override
    public void b() { onAdDismissedFullScreenContent(); }

    @Override
    public void c(a_2 error) { onAdFailedToShowFullScreenContent((AdError) error); }

    @Override
    public void d() { onAdImpression(); }

    @Override
    public void e() { onAdShowedFullScreenContent(); }

    public void onAdDismissedFullScreenContent() { }

    public void onAdFailedToShowFullScreenContent(AdError error) { }

    public void onAdShowedFullScreenContent() { }

    public void onAdImpression() { }

    public void onAdClicked() { }
}
