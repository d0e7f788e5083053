/*
 * Main-thread coordinator for the preview-and-decode loop. It starts a DecodeThread and asks the
 * camera to deliver preview frames to that thread's handler. It then reacts to the success and
 * failure messages the decode handler posts back. The State field gates the loop: PREVIEW while
 * frames are being decoded, SUCCESS after a result until a restart_preview message arrives, and
 * DONE after quit, which makes handleMessage drop every later message.
 */
package com.telveto.salesman.sacn.decode;

import android.os.Handler;
import android.os.Message;

import com.zbar.lib.camera.CameraManager;
import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseCaptureActivity;

public final class CaptureHandler extends Handler {

    DecodeThread decodeThread = null;
    BaseCaptureActivity activity = null;
    private State state;

    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    public CaptureHandler(BaseCaptureActivity activity) {
        this.activity = activity;

        decodeThread = new DecodeThread(activity);
        decodeThread.start();
        // Starting in SUCCESS lets the guard in restartPreview pass on this first call.
        state = State.SUCCESS;

        CameraManager.get().startPreview();
        // 开启预览
        restartPreview();
    }

    private void restartPreview() {
        // Only a SUCCESS state restarts the loop, so a restart while already in PREVIEW does not
        // queue a second frame request.
        if (state == State.SUCCESS) {
            state = State.PREVIEW;

            // 开启发送预览框的通知
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(),
                    R.id.decode);

            // 开启聚焦
            CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
        }
    }

    public void quit() {
        // Set first so that messages already queued are ignored by handleMessage.
        state = State.DONE;

        CameraManager.get().stopPreview();
        // Ends the decode thread's looper. getHandler blocks until the thread has created that
        // handler.
        decodeThread.getHandler().getLooper().quit();

        // Pending messages are removed so that nothing reaches the activity after quit.
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
        removeMessages(R.id.decode);
        removeMessages(R.id.auto_focus);
    }

    @Override
    public void handleMessage(Message message) {

        // 判断一下修改进来的消息
        int mMessageID = message.what;
        if (state == State.DONE) {
            return;
        }
        if (mMessageID == R.id.auto_focus) // 自动聚焦消息
        {
            if (state == State.PREVIEW) // 如果状态处于预览，这里进行聚焦
            {
                CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
            }
        } else if (mMessageID == R.id.restart_preview) // 重新开启预览消息
        {
            restartPreview();
        } else if (mMessageID == R.id.decode_succeeded) // 解码成功消息
        {
            // Leaving PREVIEW stops the auto-focus repeat above. No new frame is requested until
            // restart_preview arrives.
            state = State.SUCCESS;

            // 成功的通知交给activity去处理
            activity.handleDecodeResult((String) message.obj);
        } else if (mMessageID == R.id.decode_failed) // 如果解码失败，那么就继续开启preview
        {
            // A failed frame immediately requests the next one, so decoding repeats until it
            // succeeds or quit is called.
            state = State.PREVIEW;

            // 开启发送预览框的通知
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(),
                    R.id.decode);
        }
    }
}
