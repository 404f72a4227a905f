// Stand-in for the Google Mobile Ads SDK (no ad server here).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;

import u2.c_2;

public class MobileAds {
    public static void a(Context context, c_2 listener) {
        listener.a(new InitializationStatus() { });
    }

    public static void initialize(Context context, c_2 listener) {
        a(context, listener);
    }
}
