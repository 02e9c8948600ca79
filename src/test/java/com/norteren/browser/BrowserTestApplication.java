package com.norteren.browser;

import android.content.Intent;
import android.content.ServiceConnection;

import com.norteren.browser.download.JKDownloadService;
import com.norteren.mobile.controller.ControllerManager;
import com.norteren.mobile.preferences.MainPreferences;

import org.robolectric.util.ReflectionHelpers;

/**
 * JKBrowserApplication for the browsing tests. Every test is a new process on a phone, while in
 * one test JVM the app's singletons (controllers, preferences, cached pages) would outlive the
 * test: they are dropped first. Robolectric would connect the download service with a null
 * binder, which a phone never does; downloads are not part of these tests, so that binding stays
 * pending.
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
        super.onCreate();
    }

    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        if (service.getComponent() != null
                && JKDownloadService.class.getName().equals(service.getComponent().getClassName())) {
            return true;
        }
        return super.bindService(service, conn, flags);
    }
}
