// Stand-in for the ZBar JNI wrapper ZbarManager (published nowhere; the real one needs libzbar.so): hands on to
// ZBarDecoder, which reads the frame with ZXing core.
package com.zbar.lib;

import com.dtr.zbar.build.ZBarDecoder;

public class ZbarManager {
    /** Reads the frame, or only its cwidth x cheight part at (x, y) when isCrop. Null when nothing is found. */
    public String decode(byte[] data, int width, int height, boolean isCrop, int x, int y, int cwidth, int cheight) {
        ZBarDecoder decoder = new ZBarDecoder();
        return isCrop ? decoder.decodeCrop(data, width, height, x, y, cwidth, cheight) : decoder.decodeRaw(data, width, height);
    }
}
