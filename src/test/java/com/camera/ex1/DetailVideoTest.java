/*
 * Exercises the result screen, which plays a finished video from the path in the "url_video"
 * extra. Before each test, ffmpeg generates a one-second test-pattern clip in the app's external
 * files folder. open builds the screen without running its lifecycle, so each test chooses how far
 * to drive it. The tests cover playback and looping, the interstitial counter kept in preferences,
 * saving, deleting on cancel or back, sharing to one app package, and leaving when no path is
 * given; assertBackOnMainScreen checks the common exit.
 */
package com.camera.ex1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.SpeedPro.VideoRecordAudioEffect.CameraSlowMotionReverse.R;
import com.google.android.gms.ads.InterstitialAd;
import com.videoview.NgocVideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

import unnamed.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class DetailVideoTest {
    /**
     * Clip for the current test, named 1end.mp4. Cancel and back delete it, so the cancel test
     * creates it again.
     */
    private File video;

    @Before
    public void makeVideo() throws Exception {
        video = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "1end.mp4");
        // lavfi's testsrc source gives one second of generated video. -y overwrites a clip left by
        // an earlier run, and waitFor blocks until the file is complete.
        new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=duration=1",
                "-c:v", "libx264", "-preset", "ultrafast", video.getPath()).start().waitFor();
        assertTrue(video.exists());
    }

    private ActivityController<DetailVideoActivity> open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailVideoActivity.class);
        // A null url leaves the extra out entirely, the case that missingVideoGoesBackWithAToast
        // covers.
        if (url != null) {
            intent.putExtra("url_video", url);
        }
        return Robolectric.buildActivity(DetailVideoActivity.class, intent);
    }

    private static void assertBackOnMainScreen(DetailVideoActivity activity) {
        // The screen must have started the main activity and be finishing itself.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProcessVideoMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoPlaysLoopsAndPauses() throws Exception {
        // setup runs the screen through to resumed, and the idle lets the posted playback start.
        ActivityController<DetailVideoActivity> controller = open(video.getPath()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        DetailVideoActivity activity = controller.get();
        NgocVideoView videoView = activity.findViewById(R.id.videoView);
        // The path from the extra reaches the video view unchanged, not as a file URI.
        assertEquals(video.getPath(), shadowOf(videoView).getVideoURIString());
        assertTrue(videoView.isPlaying());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adMobView).getVisibility());
        AppRunner.assertShownInsideWindow(activity, R.id.adMobView, R.id.video_layout, R.id.videoView, R.id.ivCancel,
                R.id.tvSave, R.id.tvDownload, R.id.ivShare);

        // Robolectric's MediaPlayer shadow prepares only sources that have registered media info;
        // here that is a 1000 ms duration with a 0 ms preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(video.getPath());
        player.prepare();
        // Calls the view's completion listener by hand with a prepared player, as if playback had
        // reached its end.
        shadowOf(videoView).getOnCompletionListener().onCompletion(player);
        assertEquals(View.GONE, activity.findViewById(R.id.media_controller).getVisibility());
        // The listener must hide the media controller and restart the player it was given, which
        // is how the clip loops.
        assertTrue(player.isPlaying());

        // Pausing the activity must stop the video.
        controller.pause();
        assertFalse(videoView.isPlaying());
    }

    @Test
    public void interstitialFollowsTheCountRuleAndShowsASecondAfterLoading() {
        DetailVideoActivity first = open(video.getPath()).setup().get();
        // Taken before idling, so the same instance can be followed through loading and showing.
        InterstitialAd ad = first.interstitialAd;
        shadowOf(Looper.getMainLooper()).idle();
        // Loading finishes once posted work runs, but the ad is not shown at once.
        assertTrue(ad.isLoaded());
        assertFalse(ad.isShown());
        // The show comes one second after loading, so 1000 ms of looper time brings it up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(ad.isShown());
        // PrefsHelper reads 0 for a missing key, so a 1 here means this screen wrote the counter.
        assertEquals(1, PrefsHelper.getInt(first, "count"));

        // Cancel must not create a new ad, yet the counter goes from 1 to 2.
        first.findViewById(R.id.ivCancel).performClick();
        assertSame(ad, first.interstitialAd);
        assertEquals(2, PrefsHelper.getInt(first, "count"));

        // A new screen opened with the counter at 2 still gets an ad and sets the counter back to
        // 0.
        DetailVideoActivity second = open(video.getPath()).setup().get();
        assertNotNull(second.interstitialAd);
        assertEquals(0, PrefsHelper.getInt(second, "count"));
    }

    @Test
    public void saveAndDownloadKeepAndRegisterTheVideo() {
        // Both buttons go through the same checks, each on a fresh screen over the same file.
        for (int button : new int[]{R.id.tvSave, R.id.tvDownload}) {
            DetailVideoActivity activity = open(video.getPath()).setup().get();
            activity.findViewById(button).performClick();
            assertTrue(video.exists());
            // The path must reach the media scanner, and the toast must contain it.
            assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(video.getPath()));
            assertTrue(ShadowToast.getTextOfLatestToast().contains(video.getPath()));
            assertBackOnMainScreen(activity);
            // Clears the recorded scan paths, so the second button cannot pass on the first
            // button's scan.
            ShadowMediaScannerConnection.reset();
        }
    }

    @Test
    public void cancelAndBackDeleteTheVideo() throws Exception {
        DetailVideoActivity activity = open(video.getPath()).setup().get();
        // Cancel deletes the clip, then leaves for the main screen.
        activity.findViewById(R.id.ivCancel).performClick();
        assertFalse(video.exists());
        assertBackOnMainScreen(activity);

        // Recreates the deleted clip, so the back key is tested on a file that exists.
        makeVideo();
        activity = open(video.getPath()).setup().get();
        // The back key must act as cancel does: delete the clip and leave.
        activity.onBackPressed();
        assertFalse(video.exists());
        assertBackOnMainScreen(activity);
    }

    @Test
    public void shareNeedsTheFacebookApp() {
        DetailVideoActivity activity = open(video.getPath()).setup().get();
        // While the target package is not installed, share shows a toast and starts nothing.
        activity.findViewById(R.id.ivShare).performClick();
        assertEquals("Can't share. Please install Facebook app or Open Facebook before use",
                ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Installs a bare package entry with that name through the package manager shadow; nothing
        // more is needed for the share to go ahead.
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        activity.findViewById(R.id.ivShare).performClick();
        // The share is an ACTION_SEND aimed at that package, carrying the clip as a file URI in
        // EXTRA_STREAM.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.facebook.katana", share.getPackage());
        assertEquals(Uri.fromFile(video), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void missingVideoGoesBackWithAToast() {
        // Only create runs, because the screen must toast and finish within onCreate when the
        // extra is absent.
        DetailVideoActivity activity = open(null).create().get();
        assertEquals("Can not find video. Please try again!", ShadowToast.getTextOfLatestToast());
        assertBackOnMainScreen(activity);
    }
}
