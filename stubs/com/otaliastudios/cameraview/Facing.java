// Stand-in for the camera library's Facing: only the values that the app uses.
package com.otaliastudios.cameraview;

public enum Facing {
    FRONT, BACK
}
