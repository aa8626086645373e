/*
 * Preview screen for a recorded video whose path arrives as the "url_video" intent extra. It plays
 * the file and lets the user keep, discard or share it, then returns to ProcessVideoMainActivity.
 * Playback is configured in onCreate and again in onResume: each time it posts a VideoSetupTask,
 * registers this as the VideoViewCallback and attaches a completion listener. A counter stored
 * under "count" in PrefsHelper decides when an interstitial ad is loaded, and both onCreate and
 * openMainAndFinish advance it. Static accessors expose the private view, controller and path to
 * code outside the class.
 */
package com.camera.ex1;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.SpeedPro.VideoRecordAudioEffect.CameraSlowMotionReverse.R;
import com.videoview.NgocMediaController;
import com.videoview.NgocVideoView;

import java.io.File;

import unnamed.Callback;
import unnamed.DetailVideoBinder;
import unnamed.PrefsHelper;
import unnamed.ShareClickListener;
import unnamed.VideoCompletionListener;
import unnamed.VideoPlaybackCompletionListener;
import unnamed.VideoSaver;
import unnamed.VideoSetupTask;
import unnamed.VideoViewCallback;

public class DetailVideoActivity extends BaseActivity implements View.OnClickListener, VideoViewCallback {

    private static final String TAG = DetailVideoActivity.class.getName();

    private NgocVideoView videoView;
    private FrameLayout videoLayout;
    private NgocMediaController mediaController;
    private TextView saveButton;
    private ImageView cancelButton;
    private TextView downloadButton;
    private ImageView shareButton;
    private String videoUrl;

    private RelativeLayout adContainer;
    private Callback<Object> callback = new DetailVideoBinder(this);

    public static NgocMediaController getMediaController(DetailVideoActivity activity) {
        return activity.mediaController;
    }

    public static String getVideoUrl(DetailVideoActivity activity) {
        return activity.videoUrl;
    }

    public static NgocVideoView getVideoView(DetailVideoActivity activity) {
        return activity.videoView;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * post puts the setup task on the view's message queue instead of running it inline, so it
     * runs on the UI thread after the current callback returns.
     */
    private void playVideo(final String url) {
        videoLayout.post(
                new VideoSetupTask(this, url));
    }

    @Override
    protected void onResume() {
        // On first display this runs right after onCreate, so setup happens twice; on later
        // resumes it restarts playback through reset and a new setup task.
        super.onResume();
        if (videoView != null) {
            videoView.reset(true);
        }
        this.playVideo(this.videoUrl);
        videoView.setVideoViewCallback(this);
        videoView.setOnCompletionListener(
                new VideoPlaybackCompletionListener(this));
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is only paused here; onResume resets and sets the video up again rather than
        // continuing from where it stopped.
        if (videoView != null
                && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    private void openMainAndFinish() {
        // Same counter step as in onCreate. At 2 or more, an interstitial is loaded and the count
        // returns to 0. Otherwise the count rises by one, and an ad is loaded only if the
        // "is_begin" flag is set, which is then cleared. For example, a visit that reads 0 in
        // onCreate writes 1, leaving writes 2, and the next onCreate loads an ad and resets to 0.
        int typeInterAd = PrefsHelper.getInt(this.activity, "count");
        if (typeInterAd >= 2) {
            typeInterAd = 0;
            this.loadInterstitialAd();
        } else {
            ++typeInterAd;
            if (PrefsHelper.getBoolean(this.activity, "is_begin")) {
                this.loadInterstitialAd();
                PrefsHelper.clearFlag(this.activity, "is_begin");
            }
        }
        PrefsHelper.putInt(this.activity, "count", typeInterAd);
        // The preview is finished after the main screen starts, so it does not stay on the back
        // stack.
        this.startActivity((new Intent(this.activity, ProcessVideoMainActivity.class)));
        this.finish();
    }

    @Override
    public void onBackPressed() {
        // Back discards the video: the file at videoUrl is deleted before returning, the same as
        // the cancel button.
        File destPath = new File(this.videoUrl);
        if (destPath.exists()) {
            destPath.delete();
        }

        this.openMainAndFinish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivCancel:
                File destPath = new File(this.videoUrl);
                if (destPath.exists()) {
                    destPath.delete();
                }

                this.openMainAndFinish();
                return;
            // The download and save buttons behave the same way: the file is passed to VideoSaver,
            // then the screen returns to the main one.
            case R.id.tvDownload:
                VideoSaver.saveVideo(this.videoUrl, this.activity);
                this.openMainAndFinish();
                return;
            case R.id.tvSave:
                VideoSaver.saveVideo(this.videoUrl, this.activity);
                this.openMainAndFinish();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_video_detail);
        this.adContainer = this.findViewById(R.id.adMobView);
        this.showBannerAd(this.adContainer);
        int typeInterAd = PrefsHelper.getInt(this.activity, "count");
        if (typeInterAd >= 2) {
            this.loadInterstitialAd();
            typeInterAd = 0;
        } else {
            if (PrefsHelper.getBoolean(this.activity, "is_begin")) {
                this.loadInterstitialAd();
                PrefsHelper.clearFlag(this.activity, "is_begin");
            }

            ++typeInterAd;
        }

        PrefsHelper.putInt(this.activity, "count", typeInterAd);
        this.downloadButton = this.findViewById(R.id.tvDownload);
        this.shareButton = this.findViewById(R.id.ivShare);
        this.videoLayout = this.findViewById(R.id.video_layout);
        this.videoView = this.findViewById(R.id.videoView);
        this.mediaController = this.findViewById(R.id.media_controller);
        this.cancelButton = this.findViewById(R.id.ivCancel);
        this.saveButton = this.findViewById(R.id.tvSave);
        this.cancelButton.setOnClickListener(this);
        this.saveButton.setOnClickListener(this);
        this.downloadButton.setOnClickListener(this);
        if (this.getIntent() != null) {
            // A missing extra leaves videoUrl null, which TextUtils.isEmpty treats the same as an
            // empty string.
            this.videoUrl = this.getIntent().getStringExtra("url_video");
        }

        if (TextUtils.isEmpty(this.videoUrl)) {
            Toast.makeText(this.activity, "Can not find video. Please try again!", Toast.LENGTH_SHORT).show();
            this.openMainAndFinish();
        }

        this.videoView.setMediaController(this.mediaController);
        this.playVideo(this.videoUrl);
        this.videoView.setVideoViewCallback(this);
        this.videoView.setOnCompletionListener(
                new VideoCompletionListener(this));
        this.videoView.start();
        // Only the share button gets its own listener object; the other three buttons go through
        // onClick.
        this.shareButton.setOnClickListener(new ShareClickListener(this));
    }
}
