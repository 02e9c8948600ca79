/*
 * Feeds accelerometer readings through Robolectric's shadow sensor manager, with a clock the test
 * advances, to a shake detector set up for two steps, and counts the shakes it reports. The tests
 * expect a reading to count as a step only when it comes long enough after the last strong one,
 * and a quiet stretch to restart the sequence.
 */
package com.norteren.mobile.shake;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import com.norteren.browser.JKBrowserApplication;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSystemClock;

/** The step rules of a two-step shake, fed through the accelerometer the detector registers with. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ShakeDetectorTest.BareApp.class)
public class ShakeDetectorTest {
    /** The application object the code reaches through getInstance, without the app's start-up. */
    public static class BareApp extends JKBrowserApplication {
        @Override
        public void onCreate() {
            // Sets the static instance field by reflection and does not call the parent's
            // onCreate. Code that reaches the application through its static accessor gets this
            // object, while the app's own onCreate work never runs.
            ReflectionHelpers.setStaticField(JKBrowserApplication.class, "instance", this);
        }
    }

    private ShadowSensorManager sensors;
    private Sensor accelerometer;
    private int shakes;

    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        SensorManager manager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        sensors = shadowOf(manager);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer is added before the detector is built so that the detector can find it
        // and register for it.
        sensors.addSensor(accelerometer);
        ShakeDetector detector = new ShakeDetector(app, new ShakeProfile().withStep(2.0).withStep(2.0));
        detector.addListener(() -> shakes++);
    }

    private void reading(long afterMs, float x) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(afterMs));
        // The clock moves before the reading is sent, so the detector sees the elapsed time. Each
        // reading varies only x, with y at 0 and 9.8 on z, about standard gravity.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {x, 0f, 9.8f}).build());
    }

    @Test
    public void aStepCountsOnlyAfterTheTimeoutSinceTheLastStrongReading() {
        reading(0, 30f);
        reading(500, 30f);   // too soon: not a step, and it pushes the next one back
        reading(700, 30f);   // 1200 ms after the first, but 700 after the last
        assertEquals(0, shakes);
        // Strong readings at 0, 500, 1200 and 2300 ms in total give one shake: the last comes 1100
        // ms after the one before and counts as the second step.
        reading(1100, 30f);
        assertEquals(1, shakes);
    }

    @Test
    public void aQuietSpellStartsTheSequenceAgain() {
        reading(0, 30f);
        reading(1600, 0f);   // quiet past resetMs
        // The strong reading after the quiet one counts as a first step again, so no shake is
        // reported.
        reading(100, 30f);
        assertEquals(0, shakes);
    }
}
