package com.norteren.browser;

/**
 * A screen showing lists; refreshList reloads them.
 */
public abstract class BaseListActivity extends BaseActivity {
	public abstract void refreshList();
}
