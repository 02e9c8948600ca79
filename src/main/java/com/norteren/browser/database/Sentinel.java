/*
 * Package-private entry type whose byte constructor only delegates to the private one.
 */
package com.norteren.browser.database;

final class Sentinel extends DatabaseEntry {
    private Sentinel() {
    }

    Sentinel(byte b) {
        this();
    }
}
