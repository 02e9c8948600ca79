/*
 * Builds a step list for ShakeDetector: addStep appends a ShakeStep whose threshold is (force·g)²,
 * e.g. 2.0 gives about 384.7, and returns this for chaining; withStep does the same.
 */
package com.norteren.mobile.shake;

import android.hardware.SensorManager;

import java.util.ArrayList;

public final class ShakeProfile extends ArrayList {

    public final ShakeProfile addStep(double shakeForce) {
        // threshold is compared against the squared acceleration magnitude
        ShakeStep step = new ShakeStep(
                shakeForce
                * shakeForce
                * SensorManager.GRAVITY_EARTH
                * SensorManager.GRAVITY_EARTH);
        this.add(step);

        return this;
    }

    public final ShakeProfile withStep(double shakeForce) {
        return addStep(shakeForce);
    }
}
