// Stand-in for the Google Mobile Ads SDK (no ad server here).
package com.google.android.gms.ads.initialization;

import u2.b_2;
import u2.c_2;

public interface OnInitializationCompleteListener extends c_2 {
    void onInitializationComplete(InitializationStatus status);

    @Override
    default void a(b_2 status) {
        onInitializationComplete((InitializationStatus) status);
    }
}
