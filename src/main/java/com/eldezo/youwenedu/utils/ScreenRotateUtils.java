/*
 * Turns accelerometer readings into a screen angle and reports it to one listener whenever it
 * changes. The single instance holds the application context's sensor manager; start registers it
 * and resets the last angle, stop unregisters it, and each reading passes through onSensorChanged,
 * which also records the raw x value in a static field.
 */
package com.eldezo.youwenedu.utils;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 重力感应监听屏幕旋转：把加速度换算成屏幕转过的角度（0-359，竖屏为0），回调给播放页决定是否全屏。
 */
public class ScreenRotateUtils implements SensorEventListener {

    private static ScreenRotateUtils instance;
    /**
     * 最近一次的 x 轴加速度，传给 Jzvd.autoFullscreen 判断横屏的方向
     */
    public static float orientationDirection;

    private final SensorManager sensorManager;
    private final Sensor sensor;
    private OrientationChangeListener listener;
    /**
     * -1 lies outside 0-359, so the first reading after start always reaches the listener.
     */
    private int lastOrientation = -1;

    public interface OrientationChangeListener {
        void orientationChange(int orientation);
    }

    private ScreenRotateUtils(Context context) {
        // The application context keeps the singleton from holding on to an Activity.
        sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    public static synchronized ScreenRotateUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenRotateUtils(context);
        }
        return instance;
    }

    public void setOrientationChangeListener(OrientationChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 开始监听（页面可见时）
     */
    public void start(Activity activity) {
        lastOrientation = -1;
        if (sensorManager != null && sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    /**
     * 停止监听（页面不可见时）
     */
    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = -event.values[0];
        float y = -event.values[1];
        float z = -event.values[2];
        // Updated on every reading, before the flat check, so it can be newer than the last
        // reported angle.
        orientationDirection = event.values[0];
        // 手机接近平放时角度没有意义，不回调
        if ((x * x + y * y) * 4 < z * z) {
            return;
        }
        // Reached only when sideways gravity is at least half the vertical part, (x²+y²)·4 ≥ z²,
        // about 26.6° or more from flat. Held upright, values[1] is about 9.8 and values[0] about
        // 0, so atan2(9.8, 0) is 90 and the angle is 0; with values[0] about 9.8 and values[1]
        // about 0, atan2(0, -9.8) is 180, and 90 - 180 = -90 wraps to 270.
        int orientation = 90 - Math.round((float) Math.toDegrees(Math.atan2(-y, x)));
        while (orientation >= 360) {
            orientation -= 360;
        }
        while (orientation < 0) {
            orientation += 360;
        }
        // Equal angles in a row are swallowed; any change of one degree or more is reported.
        if (orientation != lastOrientation) {
            lastOrientation = orientation;
            if (listener != null) {
                listener.orientationChange(orientation);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
