/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.norteren.browser.extensions;

class JKExtensionManager$1 {
}
