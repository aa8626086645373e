// Stand-in for the camera library's SessionType: only the values that the app uses.
package com.otaliastudios.cameraview;

public enum SessionType {
    VIDEO
}
