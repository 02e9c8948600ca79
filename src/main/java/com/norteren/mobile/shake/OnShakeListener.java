package com.norteren.mobile.shake;

/**
 * Interface for a class that wants to be notified when a full shake
 * sequence has been detected.
 */
public interface OnShakeListener {
    /**
     * Called from onSensorChanged once per completed sequence, after the step state has been
     * reset.
     */
    public void onShake();
}
