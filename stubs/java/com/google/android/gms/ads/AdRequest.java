// Stand-in for the Google Mobile Ads SDK (no ad server here).
package com.google.android.gms.ads;

import o2.f_2;

public class AdRequest extends f_2 {
    public static class Builder {
        public AdRequest build() { return new AdRequest(); }
    }
}
