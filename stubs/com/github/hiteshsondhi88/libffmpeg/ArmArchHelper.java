// Stand-in for the ffmpeg library's ArmArchHelper. On a phone cpuArchFromJNI asks the CPU through
// native code; here it reports the device's Build.CPU_ABI.
package com.github.hiteshsondhi88.libffmpeg;

import android.os.Build;

public class ArmArchHelper {
    public String cpuArchFromJNI() {
        return Build.CPU_ABI;
    }

    /** Whether the CPU that cpuArchFromJNI named is an ARMv7 one. */
    public static boolean isARM_v7_CPU(String cpuArch) {
        return cpuArch != null && cpuArch.contains("v7");
    }
}
