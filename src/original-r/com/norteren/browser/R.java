package com.norteren.browser;

public final class R {
}
