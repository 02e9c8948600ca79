package com.norteren.browser;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric makes its networks without the type name ("WIFI", "MOBILE") that a phone's always
 * have, and the app's HTTP engine reads it: this shadow gives the name of the type then.
 * Registered for all tests in robolectric.properties.
 */
@Implements(NetworkInfo.class)
public class ShadowNamedNetworkInfo extends ShadowNetworkInfo {
    @RealObject
    private NetworkInfo network;

    @Implementation
    protected String getTypeName() {
        String name = ReflectionHelpers.getField(network, "mTypeName");
        return name != null ? name : ConnectivityManager.getNetworkTypeName(getType());
    }
}
