// Stand-in for the Google Mobile Ads SDK (no ad server here).
package z2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.LoadAdError;

import o2.f_2;
import o2.j_2;

public abstract class a_2 {
    public static void b(Context context, String adUnitId, f_2 request, b_2 callback) {
        callback.a(LoadAdError.noFill());
    }

    public abstract void c(j_2 callback);

    public abstract void e(Activity activity);
}
