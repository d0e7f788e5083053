// Stand-in for the ZBar decoder's JNI wrapper ZBarDecoder (published nowhere; the real one needs libZBarDecoder.so):
// hands on to ZXing core (com.google.zxing:core) to read the barcode in a camera frame, limited to the symbologies
// ZBar reads. A UPC-A code comes back as its 13-digit EAN-13 form, as ZBar reports it.
package com.dtr.zbar.build;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

public class ZBarDecoder {
    private static final Map<DecodeHintType, Object> HINTS = new EnumMap<>(DecodeHintType.class);

    static {
        HINTS.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
                BarcodeFormat.UPC_E, BarcodeFormat.CODE_128, BarcodeFormat.CODE_93, BarcodeFormat.CODE_39,
                BarcodeFormat.CODABAR, BarcodeFormat.ITF, BarcodeFormat.QR_CODE, BarcodeFormat.RSS_14,
                BarcodeFormat.RSS_EXPANDED));
        HINTS.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    }

    /** Reads the whole frame; data starts with width x height luminance bytes (the Y plane of an NV21 frame). Null when nothing is found. */
    public String decodeRaw(byte[] data, int width, int height) {
        return decodeCrop(data, width, height, 0, 0, width, height);
    }

    /** Reads the cropWidth x cropHeight part of the frame at (x, y), cut to the frame. Null when nothing is found. */
    public String decodeCrop(byte[] data, int width, int height, int x, int y, int cropWidth, int cropHeight) {
        if (data == null || width <= 0 || height <= 0 || data.length < width * height) {
            return null;
        }
        int left = Math.max(0, Math.min(x, width - 1)), top = Math.max(0, Math.min(y, height - 1));
        int w = Math.min(cropWidth, width - left), h = Math.min(cropHeight, height - top);
        if (w <= 0 || h <= 0) {
            return null;
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, left, top, w, h, false);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), HINTS).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
