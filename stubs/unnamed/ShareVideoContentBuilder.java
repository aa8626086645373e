// Stand-in for the social SDK's ShareVideoContent builder.
package unnamed;

import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;

public final class ShareVideoContentBuilder {
    public ShareVideo video;

    public ShareVideoContentBuilder setVideo(ShareVideo video) {
        this.video = video;
        return this;
    }

    public ShareVideoContent build() {
        return new ShareVideoContent(this);
    }
}
