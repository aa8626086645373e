// Stand-in for the camera library's VideoQuality: only the values that the app uses.
package com.otaliastudios.cameraview;

public enum VideoQuality {
    MAX_720P
}
