// Stand-in for the Google Mobile Ads SDK (no ad server here).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import o2.c_2;
import o2.f_2;

public class AdView extends FrameLayout {
    private c_2 listener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    public void b(f_2 request) {
        if (listener != null) {
            listener.e(LoadAdError.noFill());
        }
    }

    public void loadAd(f_2 request) {
        b(request);
    }
}
