package unnamed;

import android.os.Handler;

import com.camera.ex1.BaseActivity;
import com.google.android.gms.ads.AdListener;

/**
 * Interstitial Ad load listener; shows the ad shortly after it has loaded.
 */
public final class InterstitialLoadListener extends AdListener {
    final BaseActivity activity;

    public InterstitialLoadListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {
        // The no-argument Handler uses the calling thread's Looper; the show runs 1000 ms after
        // the load.
        Handler handler = new Handler();
        handler.postDelayed(new InterstitialShowTask(this), 1000L);
    }
}
