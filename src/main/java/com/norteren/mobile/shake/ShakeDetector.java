/*
 * Watches the accelerometer and notifies OnShakeListeners after a sequence of strong readings,
 * described by a list of ShakeStep thresholds. The state (steps, stepIndex, lastShakeTime,
 * listeners) is package-visible and advanced by the ShakeListener registered at UI sensor rate;
 * stop unregisters it and drops the listeners. When NetUtils.isEmulator is true, the constructors,
 * addListener and stop return before doing anything.
 */
package com.norteren.mobile.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.norteren.browser.util.NetUtils;

import java.util.ArrayList;
import java.util.List;

public final class ShakeDetector {
    private SensorManager sensorManager = null;
    /**
     * Read by ShakeListener, which casts each element to ShakeStep.
     */
    List steps;

    /**
     * Uptime in ms of the latest strong reading; 0 means no sequence is in progress.
     */
    long lastShakeTime = 0;
    int instanceId = 0;

    private static int instanceCount = 0;

    /**
     * Index of the step to complete next; set back to 0 when the sequence finishes or times out.
     */
    int stepIndex = 0;
    List listeners;

    private SensorEventListener sensorListener = new ShakeListener(this);

    public ShakeDetector(Context context) {
        // is this a emulator?
        if (NetUtils.isEmulator()) {
            return;
        }
        registerSensor(context);
        // Default profile: one step at force 2.0, threshold (2·g)², about 384.7 (m/s²)².
        steps = new ShakeProfile().withStep(2.0);
    }

    public ShakeDetector(Context context, List userSteps) {
        if (NetUtils.isEmulator()) { // is this a emulator?
            return;
        }
        registerSensor(context);
        // A null or empty list falls back to the same single-step default.
        if ((userSteps == null) || (userSteps.size() == 0)) {
            // init shaking steps
            steps = new ShakeProfile().addStep(2.0);
        } else {
            steps = userSteps;
        }
    }

    private void registerSensor(Context context) {
        if (NetUtils.isEmulator()) { // is this a emulator?
            return;
        }

        this.sensorManager = (SensorManager) context
                .getSystemService(Context.SENSOR_SERVICE);

        this.sensorManager.registerListener(this.sensorListener, this.sensorManager.getDefaultSensor(
                Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        // Numbered from a static counter that each registration increments.
        instanceId = instanceCount++;
    }

    public final void stop() {
        if (NetUtils.isEmulator()) { // is this a emulator?
            return;
        }
        this.sensorManager.unregisterListener(this.sensorListener);
        if (listeners != null) {
            listeners.clear();
        }
    }

    public final void addListener(OnShakeListener listener) {
        if (NetUtils.isEmulator()) { // is this a emulator?
            return;
        }
        if (listeners == null) {
            listeners = new ArrayList();
        }

        // A null listener is ignored.
        if (listener != null) {
            listeners.add(listener);
        }
    }
}
