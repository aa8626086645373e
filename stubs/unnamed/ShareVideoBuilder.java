// Stand-in for the social SDK's ShareVideo builder.
package unnamed;

import android.net.Uri;

import com.facebook.share.model.ShareVideo;

public final class ShareVideoBuilder {
    public Uri videoUri;

    public ShareVideo build() {
        return new ShareVideo(videoUri);
    }
}
