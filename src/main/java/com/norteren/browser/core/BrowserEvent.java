/*
 * Names the events EventBus dispatches; each constant is matched by name to a callback method.
 */
package com.norteren.browser.core;

public enum BrowserEvent
{
	onConnChanged,
	onLogin,
	onLogout,
	onSetShakingEnable,
	onApplyPreferences,
	onTabChanged,
	onHistoryChanged;
}
