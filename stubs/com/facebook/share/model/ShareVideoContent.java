// Stand-in for the social SDK's ShareVideoContent: what a share carries.
package com.facebook.share.model;

import unnamed.ShareVideoContentBuilder;

public final class ShareVideoContent {
    public final ShareVideo video;

    public ShareVideoContent(ShareVideoContentBuilder builder) {
        this.video = builder.video;
    }
}
