/*
 * Runs on the decode thread. It takes a landscape preview frame and rotates its first width×height
 * bytes 90 degrees clockwise into portrait. It then tries a cropped decode, using the activity's
 * crop values, and a full-frame raw decode. The first non-null text is posted to the capture
 * handler as decode_succeeded; if both decodes return null, decode_failed is sent instead.
 */
package com.telveto.salesman.sacn.decode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dtr.zbar.build.ZBarDecoder;
import com.zbar.lib.ZbarManager;
import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseCaptureActivity;

/**
 *
 * 线程的处理器
 */
final class DecodeHandler extends Handler {

    BaseCaptureActivity activity = null;
    DecodeHandler(BaseCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        int what = message.what;
        if (what == R.id.decode) {// 解码
            // arg1 is the frame width and arg2 its height, as the indexing data[x + y*arg1] shows.
            byte[] data = (byte[]) message.obj;

            // 将图像进行旋转
            byte[] rotatedData = new byte[data.length];
            for (int y = 0; y < message.arg2; y++) {
                for (int x = 0; x < message.arg1; x++) {
                    // Source pixel (x, y) lands at row x, column height-1-y of the rotated image.
                    // For example, with width 4 and height 3, pixel (0,0) goes to index 0*3+3-0-1
                    // = 2.
                    rotatedData[x * message.arg2 + message.arg2 - y - 1] = data[x + y
                            * message.arg1];
                }
            }

            // 收到解码的图片，开始进行解码
            ZbarManager manager = new ZbarManager();
            // Width and height are swapped to describe the rotated frame. The crop values are the
            // ones the activity stored in initCamera.
            String result = manager.decode(rotatedData, message.arg2, message.arg1,
                    true, activity.getCropLeft(), activity.getCropTop(), activity.getCropRight(),activity.getCropBottom());

            ZBarDecoder zBarDecoder = new ZBarDecoder();
            // Both decoders run on every frame. The raw result is used only when the cropped
            // decode returns null.
            String rawResult = zBarDecoder.decodeRaw(rotatedData, message.arg2, message.arg1);

            if (result != null) {
                // If the activity has no capture handler, the result is dropped without being
                // posted.
                if (activity.getCaptureHandler() != null) {
                    Message msg = new Message();
                    msg.obj = result;
                    msg.what = R.id.decode_succeeded;
                    activity.getCaptureHandler().sendMessage(msg);
                }
            } else if (rawResult != null) {
                if (activity.getCaptureHandler() != null) {
                    Message msg = new Message();
                    msg.obj = rawResult;
                    msg.what = R.id.decode_succeeded;
                    activity.getCaptureHandler().sendMessage(msg);
                }
            }else{
                if (activity.getCaptureHandler() != null) {
                    activity.getCaptureHandler().sendEmptyMessage(R.id.decode_failed);
                }
            }
        } else if (what == R.id.quit) {
            // Stops this thread's message loop, which ends DecodeThread.run.
            Looper.myLooper().quit();
        }
    }

}
