// Stand-in for the social SDK's share dialog: it can show only when the Facebook app is installed,
// and showing hands the video to that app with an ACTION_SEND intent.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.facebook.share.model.ShareVideoContent;

public final class ShareDialog {
    static final String APP_PACKAGE = "com.facebook.katana";

    public enum Mode {
        AUTOMATIC
    }

    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    /** Whether the dialog can show this content. */
    public boolean canShow(ShareVideoContent content, Mode mode) {
        try {
            activity.getPackageManager().getPackageInfo(APP_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Shows it: hands the video to the app. */
    public void show(ShareVideoContent content, Mode mode) {
        // Mode is ignored here, while the SDK uses it to pick how the share dialog is shown.
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setPackage(APP_PACKAGE)
                .setType("video/*")
                .putExtra(Intent.EXTRA_STREAM, content.video.localUrl);
        activity.startActivity(intent);
    }
}
