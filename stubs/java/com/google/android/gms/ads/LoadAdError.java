// Stand-in for the Google Mobile Ads SDK (no ad server here).
package com.google.android.gms.ads;

import o2.k_2;

public class LoadAdError extends k_2 {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
