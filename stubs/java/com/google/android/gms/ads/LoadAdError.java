// Stand-in for the Google Mobile Ads SDK (no ad server here).
package com.google.android.gms.ads;

import o2.k_2;

public class LoadAdError extends k_2 {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The one answer every load gets here: no ad server, so no fill. */
    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
    }
}
