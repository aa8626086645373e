// Stand-in for the ffmpeg library's CpuArch: the CPU families that it has a binary for.
package com.github.hiteshsondhi88.libffmpeg;

public enum CpuArch {
    x86, ARMv7, NONE
}
