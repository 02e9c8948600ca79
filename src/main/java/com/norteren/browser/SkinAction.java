/*
 * Action set for skin entries, holding only DELETE.
 */
package com.norteren.browser;

enum SkinAction {
	DELETE;
}
