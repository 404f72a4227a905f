// Stand-in for the Google Mobile Ads SDK (no ad server here).
package o2;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

public class e_2 {
    private final c_2 listener;

    e_2(c_2 listener) {
        this.listener = listener;
    }

    public void a(f_2 request) {
        if (listener != null) {
            listener.e(LoadAdError.noFill());
        }
    }

    public static class a_2 {
        private c_2 listener;

        public a_2(Context context, String adUnitId) { }

        public a_2 c(NativeAd.OnNativeAdLoadedListener loadedListener) { return this; }

        public a_2 e(c_2 listener) {
            this.listener = listener;
            return this;
        }

        public a_2 f(d3.b_2 options) { return this; }

        public e_2 a() { return new e_2(listener); }
    }
}
