// Stand-in for the camera library's Flash: only the values that the app uses.
package com.otaliastudios.cameraview;

public enum Flash {
    OFF, TORCH
}
