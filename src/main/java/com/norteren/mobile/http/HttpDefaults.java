package com.norteren.mobile.http;

public final class HttpDefaults {
}
