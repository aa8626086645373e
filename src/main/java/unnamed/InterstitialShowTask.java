/*
 * Runs on a handler after a delay and shows the activity's interstitial ad only if the ad exists
 * and has finished loading.
 */
package unnamed;

import com.camera.ex1.BaseActivity;

final class InterstitialShowTask implements Runnable {
    final InterstitialLoadListener listener;

    InterstitialShowTask(InterstitialLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        BaseActivity activity = this.listener.activity;
        // The null check comes first so isLoaded() is never called on a missing ad.
        if (activity.interstitialAd != null) {
            if (activity.interstitialAd.isLoaded()) {
                activity.interstitialAd.show();
            }
        }
    }
}
