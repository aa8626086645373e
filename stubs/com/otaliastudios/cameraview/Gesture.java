// Stand-in for the camera library's Gesture: only the values that the app uses.
package com.otaliastudios.cameraview;

public enum Gesture {
    PINCH, TAP, LONG_TAP
}
