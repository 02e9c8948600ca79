/*
 * Checks that the generated R constants and the built resource table agree, by resolving bare
 * integer ids to their package, type and entry names; the plain Application config keeps the app's
 * own startup code out of the run.
 */
package com.norteren.browser;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The resource apk that aapt builds gives the numbers that the code reads as bare literals. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceTableTest {
    @Test
    public void numbersInTheCodeNameTheirResources() {
        Context context = RuntimeEnvironment.getApplication();
        // 0x7f0a0214 is 2131362324 in decimal, so the two asserts pin the same id from both sides.
        assertEquals(0x7f0a0214, R.string.Commons_SslExpired);
        assertEquals("com.norteren.browser:string/Commons_SslExpired",
                context.getResources().getResourceName(2131362324));
        assertEquals("com.norteren.browser:layout/jk_browser_layout",
                context.getResources().getResourceName(2130903072));
    }
}
