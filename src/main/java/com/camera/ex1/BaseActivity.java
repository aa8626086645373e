/*
 * Base activity giving subclasses a blocking spinner dialog, a banner ad placed in a container
 * they supply, and an interstitial ad load. onCreate stores the instance in the activity field,
 * and showBannerAd builds its AdView from that field, so the ad helpers must be called after
 * super.onCreate has run. Dialog state lives in one progressDialog field that showProgress sets
 * and dismissProgress clears.
 */
package com.camera.ex1;

import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.Window;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import unnamed.BannerAdListener;
import unnamed.InterstitialLoadListener;

public class BaseActivity extends AppCompatActivity {
    private static final String TAG = BaseActivity.class.getName();
    private ProgressDialog progressDialog;
    /**
     * Set to this in onCreate and null before then.
     */
    public BaseActivity activity;
    public InterstitialAd interstitialAd;

    /**
     * Clears the field even when the dialog was not showing, so a second call does nothing; any
     * exception is printed and swallowed.
     */
    public final void dismissProgress() {
        try {
            if (this.progressDialog != null) {
                if (this.progressDialog.isShowing()) {
                    this.progressDialog.dismiss();
                }
                this.progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected final void showBannerAd(RelativeLayout adContainer) {
        // The Mobile Ads SDK is initialized on every call, before the view is built.
        MobileAds.initialize(this.getApplicationContext(), "YOUR_ADMOB_APP_ID");
        AdView mAdView = new AdView(this.activity);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        // The view is added to the container before the request is sent; BannerAdListener receives
        // both the container and the view.
        adContainer.addView(mAdView);
        AdRequest request = (new com.google.android.gms.ads.AdRequest.Builder()).addTestDevice("YOUR_TEST_DEVICE_ID").build();
        mAdView.loadAd(request);
        mAdView.setAdListener(new BannerAdListener(this, mAdView, adContainer));
    }

    /**
     * Replaces the field without dismissing any earlier dialog, so dismissProgress can close only
     * the latest one. Neither back nor an outside touch cancels it.
     */
    public final void showProgress(String content) {
        try {
            this.progressDialog = new ProgressDialog(this);
            this.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.progressDialog.setMessage(content);
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates a new InterstitialAd on each call and overwrites the field; InterstitialLoadListener
     * gets this activity and decides what happens after loading.
     */
    public final void loadInterstitialAd() {
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        AdRequest newRequestInterstitialAd = (new com.google.android.gms.ads.AdRequest.Builder()).addTestDevice("YOUR_TEST_DEVICE_ID").build();
        this.interstitialAd.loadAd(newRequestInterstitialAd);
        this.interstitialAd.setAdListener(new InterstitialLoadListener(this));
    }

    @Override
    protected void onCreate(Bundle arg0){
        super.onCreate(arg0);
        this.activity=this;
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String sHA = new String(Base64.encode(md.digest(), Base64.DEFAULT));
            }
        } catch (NoSuchAlgorithmException exception) {
        } catch (Exception exception2) {
        }
    }
}
