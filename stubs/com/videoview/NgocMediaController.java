// Stand-in for the video view library's NgocMediaController: android.widget.MediaController as it
// inflates from a layout.
package com.videoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.MediaController;

public class NgocMediaController extends MediaController {
    public NgocMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
