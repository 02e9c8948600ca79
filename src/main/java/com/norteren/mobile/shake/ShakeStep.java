package com.norteren.mobile.shake;

/**
 * One stage of a shake sequence; threshold is in squared acceleration units, (m/s²)².
 */
final class ShakeStep {
    double threshold;
    long timeoutMs;
    long resetMs;

    public ShakeStep(double threshold) {
        this.threshold = threshold;
        // A new step is only counted after this much time since the last one
        this.timeoutMs = 1000;
        // Without a strong enough reading for this long, the sequence resets to step 0
        this.resetMs = 1500;
    }
}
