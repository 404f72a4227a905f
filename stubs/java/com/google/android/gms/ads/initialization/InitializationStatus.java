// Stand-in for the Google Mobile Ads SDK (no ad server here).
package com.google.android.gms.ads.initialization;

import u2.b_2;

public interface InitializationStatus extends b_2 {
}
