// Stand-in for the social SDK's ShareVideo: the video to share.
package com.facebook.share.model;

import android.net.Uri;

public final class ShareVideo {
    public final Uri localUrl;

    public ShareVideo(Uri localUrl) {
        this.localUrl = localUrl;
    }
}
