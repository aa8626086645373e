// Stand-in for the ad service's full-screen ad. No network: a load reports onAdLoaded, posted on
// the main thread, to the listener set by then; the ad is loaded from then on, and show() marks it
// shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private AdListener adListener;
    private boolean loaded;
    private boolean shown;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        // Nothing appears and no listener event fires, unlike the real ad, which opens full
        // screen.
        shown = true;
    }

    public boolean isShown() {
        return shown;
    }
}
