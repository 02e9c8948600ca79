/*
 * Moves the detector's step state forward from each accelerometer reading. A reading is strong
 * when its squared magnitude exceeds the current step's threshold; strong readings advance
 * stepIndex on the first one or when more than that step's timeoutMs has passed since the previous
 * strong one. Finishing every step resets the state and calls each listener. Weak readings reset
 * the sequence after resetMs without a strong one.
 */
package com.norteren.mobile.shake;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.SystemClock;
import android.util.Log;

import com.norteren.browser.util.NetUtils;

import java.util.ArrayList;
import java.util.Iterator;

final class ShakeListener implements SensorEventListener {
    final ShakeDetector detector;

    ShakeListener(ShakeDetector detector) {
        this.detector = detector;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (NetUtils.isEmulator()) { // is this a emulator?
            return;
        }
        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }

        // squared magnitude of the acceleration vector
        double r2 = (double) (event.values[0] * event.values[0])
                + event.values[1] * event.values[1] + event.values[2]
                * event.values[2];

        // stepIndex stays in range because it returns to 0 as soon as it reaches the list size.
        ShakeStep curStep = (ShakeStep) detector.steps.get(detector.stepIndex);
        if (curStep.threshold < r2) {
            if (NetUtils.isEmulator()) { // is this a emulator?
                return;
            }
            long now = SystemClock.uptimeMillis();
            Log.d("Shaking", "shaking step " + detector.stepIndex);

            if (detector.lastShakeTime > 0) {
                // Check how far since the last step.
                long delta = now - detector.lastShakeTime;
                curStep = (ShakeStep) detector.steps.get(detector.stepIndex);
                // Only count a new step once enough time has passed
                if (delta > curStep.timeoutMs) {
                    detector.stepIndex++;
                }
            } else {
                // The first strong reading counts at once: with the one-step default it completes
                // the sequence and fires.
                detector.stepIndex++;
            }

            detector.lastShakeTime = now;

            if (detector.stepIndex >= detector.steps.size()) {
                detector.stepIndex = 0;
                detector.lastShakeTime = 0;

                if (detector.listeners != null) {
                    // Iterating over a copy means a listener that adds or removes listeners in
                    // onShake doesn't disturb the loop.
                    Iterator it = new ArrayList(detector.listeners).iterator();

                    while (it.hasNext()) {
                        OnShakeListener listener = (OnShakeListener) it.next();

                        listener.onShake();
                    }
                }
            }

        } else {
            if (NetUtils.isEmulator()) { // is this a emulator?
                return;
            }
            long now = SystemClock.uptimeMillis();

            if (detector.lastShakeTime > 0) {
                long delta = now - detector.lastShakeTime;
                curStep = (ShakeStep) detector.steps.get(detector.stepIndex);
                // Measured from the latest strong reading, using the reset time of the step about
                // to be counted.
                if (delta > curStep.resetMs) {
                    detector.lastShakeTime = 0;
                    detector.stepIndex = 0;
                }
            }
        }
    }
}
