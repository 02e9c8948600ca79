/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.norteren.browser.extensions;

class JKExtensionAPI$1 {
}
