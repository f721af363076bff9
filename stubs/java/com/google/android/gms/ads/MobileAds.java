// Stands in for com.google.android.gms.ads.MobileAds (Google Mobile Ads SDK): ads are not shown here, so there is nothing to start.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
