/*
 * Names three extension categories (all, enabled and disabled) and carries no fields or logic.
 */
package com.norteren.browser.extensions;

public enum JKExtensionManager$ExtensionCategory {

	ALL, ENABLED, DISABLED;

	private JKExtensionManager$ExtensionCategory() {
	}
}
