/*
 * Reveals a banner ad once the ad library reports it loaded, by making both its container and the
 * ad view visible; the other ad events are overridden with empty bodies.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import com.camera.ex1.BaseActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Banner advertisement load listener; shows the banner and its container once loaded.
 */
public final class BannerAdListener extends AdListener {
    final BaseActivity activity;
    final AdView adView;
    final RelativeLayout adContainer;

    public BannerAdListener(BaseActivity activity, AdView adView, RelativeLayout adContainer) {
        this.activity = activity;
        this.adView = adView;
        this.adContainer = adContainer;
    }

    @Override
    public final void onAdLoaded() {
        // Both views are made visible, since an ad view inside a hidden container would still stay
        // off screen.
        adContainer.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAdFailedToLoad(int i) {
    }

    @Override
    public final void onAdOpened() {
    }

    @Override
    public final void onAdLeftApplication() {
    }

    @Override
    public final void onAdClosed() {
    }
}
