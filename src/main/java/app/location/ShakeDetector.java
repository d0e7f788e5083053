/*
 * Reports rotation changes from the orientation sensor. start() registers this object with the
 * sensor service, and each reading's first value is compared with the previous one. The listener
 * set through setListener receives the truncated angle when the change exceeds one degree. stop()
 * unregisters, and does nothing if start() never obtained the service.
 */
package app.location;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 方向传感器角度变化监听
 */
public class ShakeDetector implements SensorEventListener {
    private Context context;
    private OnShakeListener listener;
    private SensorManager sensorManager;
    private double lastValue;

    public ShakeDetector(Context context) {
        this.context = context;
    }

    public void start() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null)
            return;
        // 侦听方向传感器
        sensorManager.registerListener(this,
            sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
            SensorManager.SENSOR_DELAY_UI);
    }

    public void stop() {
        if (sensorManager != null)
            sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // 获取绕Z轴的旋转角度
        double value = event.values[0];
        // 角度变化超过1度时回调
        if (Math.abs(lastValue - value) > 1.0) {
            if (listener != null) {
                listener.onShake((int) value);
            }
        }
        lastValue = value;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void setListener(OnShakeListener shakeListener) {
        listener = shakeListener;
    }

    /**
     * 角度变化回调
     */
    public interface OnShakeListener {
        /**
         * 角度变化回调
         *
         * @param degree 角度
         */
        void onShake(int degree);
    }
}
