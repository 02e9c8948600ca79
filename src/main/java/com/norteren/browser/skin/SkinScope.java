/*
 * Two scopes for applying a skin: ALL or CURRENT.
 */
package com.norteren.browser.skin;

public enum SkinScope {
    ALL, CURRENT
}
