// Stand-in for the camera library's GestureAction: only the values that the app uses.
package com.otaliastudios.cameraview;

public enum GestureAction {
    ZOOM, FOCUS_WITH_MARKER, CAPTURE
}
