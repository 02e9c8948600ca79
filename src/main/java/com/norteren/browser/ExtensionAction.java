/*
 * Action set for extension entries, holding only DELETE.
 */
package com.norteren.browser;

enum ExtensionAction {
	DELETE;
}
