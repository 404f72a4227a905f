// Stand-in for the Google Mobile Ads SDK (no ad server here).
package com.google.android.gms.ads;

public class AdError extends o2.a_2 {
    public AdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
