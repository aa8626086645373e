// Stand-in for the camera library's WhiteBalance: only the values that the app uses.
package com.otaliastudios.cameraview;

public enum WhiteBalance {
    AUTO
}
