/*
 * Shares the detail screen's video through the Facebook share dialog: the stored path becomes a
 * file Uri, wrapped in a ShareVideo and then in ShareVideoContent. If the dialog cannot show that
 * content in automatic mode, a toast asks the user to install or open the Facebook app.
 */
package unnamed;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.camera.ex1.DetailVideoActivity;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;
import com.facebook.share.widget.ShareDialog;

import java.io.File;

/**
 * {@link android.view.View.OnClickListener} for ShareButton Click events
 * @see android.view.View.OnClickListener#onClick(View)
 */
public final class ShareClickListener implements View.OnClickListener {

    final DetailVideoActivity activity;

    public ShareClickListener(DetailVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ShareVideoBuilder videoBuilder = new ShareVideoBuilder();
        // getVideoUrl must return a non-null local file path, since it is turned into a File and
        // then a file Uri rather than parsed as a remote URL.
        videoBuilder.videoUri = Uri.fromFile(new File(DetailVideoActivity.getVideoUrl(activity)));
        ShareVideo shareVideo = videoBuilder.build();

        // The content carries only the video, with no title or description set here.
        ShareVideoContentBuilder contentBuilder = new ShareVideoContentBuilder()
            .setVideo(shareVideo);
        ShareVideoContent content = contentBuilder.build();

        ShareDialog shareDialog = new ShareDialog(activity.activity);
        // When canShow(...) returns false for this content in AUTOMATIC mode, no dialog is opened and
        // only the toast appears.
        if (shareDialog.canShow(content, ShareDialog.Mode.AUTOMATIC)) {
            shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
        } else {
            Toast.makeText(activity
                .activity,
                "Can't share. Please install Facebook app or Open Facebook before use",
                Toast.LENGTH_SHORT)
                .show();
        }
    }
}
