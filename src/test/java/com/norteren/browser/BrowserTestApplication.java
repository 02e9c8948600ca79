package com.norteren.browser;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norteren.browser.download.JKDownloadService;
import com.norteren.mobile.controller.ControllerManager;
import com.norteren.mobile.preferences.MainPreferences;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/**
 * JKBrowserApplication started as on a phone, for tests that run through the app's start. Every
 * test is a new process there, while in one test JVM the app's singletons (controllers,
 * preferences, cached pages) would outlive the test: they are dropped first. Robolectric hands a
 * bound service a null binder; a phone hands the download service's own.
 */
public class BrowserTestApplication extends JKBrowserApplication {
    @Override
    public void onCreate() {
        ReflectionHelpers.setStaticField(ControllerManager.class, "instance", null);
        ReflectionHelpers.setStaticField(MainPreferences.class, "instance", null);
        try {
            Object pages = ReflectionHelpers.callStaticMethod(
                    Class.forName("com.norteren.browser.page.PageFactory"), "getInstance");
            ReflectionHelpers.callInstanceMethod(pages, "reset");
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // The service's database reads the guide file through the parser on its first start.
        com.norteren.browser.util.GuideParser.initialize(this);
        Intent service = new Intent(this, JKDownloadService.class);
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(service, service.getComponent(),
                Robolectric.buildService(JKDownloadService.class, service).create().get().onBind(service));
        super.onCreate();
    }
}
