/*
 * Unchecked exception thrown when an extension lacks a permission. Its message names the missing
 * permission string.
 */
package com.norteren.browser.extensions;

public class JKExtensionAPI$JKExtensionPermissionException extends RuntimeException {
	private String per;
	private static final long serialVersionUID = -5363888321456858340L;

	JKExtensionAPI$JKExtensionPermissionException(String per) {
		this.per = per;
	}

	@Override
	public String getMessage() {
		return "Lack of permission: " + per;
	}
}
