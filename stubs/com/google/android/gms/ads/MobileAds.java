// Stand-in for the ad service's MobileAds: ad services are not rebuilt here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Does nothing here; the real call starts the ads SDK.
     */
    public static void initialize(Context context, String appId) {
    }
}
