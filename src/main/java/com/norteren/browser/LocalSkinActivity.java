/*
 * Lists the default skin and the installed skin packages. onCreate loads the static labels and the
 * default icon, builds the adapter over all skins and registers the list for context menus.
 * onCreateContextMenu offers delete only on rows past the first, and onContextItemSelected hands
 * the chosen package to the system uninstaller.
 */
package com.norteren.browser;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norteren.browser.api.ApiEventDispatcher;
import com.norteren.browser.skin.SharedUidSkinManager;
import com.norteren.browser.skin.SkinPackage;
import com.norteren.browser.skin.SkinScope;
import com.norteren.mobile.controller.ControllerManager;

/**
 * First tab of SkinActivity: the default skin and the installed skin packages. A row's radio picks
 * the skin; a tap on an installed skin opens its menu, whose only entry uninstalls it.
 */
public class LocalSkinActivity extends BaseActivity {
	/**
	 * Id of the uninstall entry; onContextItemSelected matches on it.
	 */
	private static final int DELETE = 1;

	/** Text put before a skin's version name. */
	static String title;
	static String defaultSkinName;

	SharedUidSkinManager skinManager;
	SkinListAdapter adapter;
	Drawable defaultIcon;
	private SkinPackageReceiver receiver = new SkinPackageReceiver(this);

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.jk_skin_layout);
		title = getString(R.string.version_string);
		defaultSkinName = getString(R.string.default_skin_name);
		defaultIcon = getResources().getDrawable(R.drawable.jkbrowser32icon);
		skinManager = ControllerManager.getSkinManager();
		adapter = new SkinListAdapter(this, this, SkinScope.ALL);
		ListView listView = (ListView) findViewById(R.id.listview);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SkinItemClickListener(this));
		registerForContextMenu(listView);
		ApiEventDispatcher.getInstance().addListener(receiver);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
		// Row 0 gets no entry, so only the rows after it, the installed packages, can be
		// uninstalled.
		if (((AdapterView.AdapterContextMenuInfo) menuInfo).position > 0) {
			menu.add(0, DELETE, 0, R.string.delete);
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		if (item.getItemId() == DELETE) {
			int position = ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position;
			// The cast relies on DELETE being offered only for rows above 0, which hold
			// SkinPackage items.
			SkinPackage pkg = (SkinPackage) adapter.getItem(position);
			// ACTION_DELETE with a package: URI asks the system to uninstall that package; the
			// user confirms there, not in this screen.
			startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + pkg.getPackageName())));
			return true;
		}
		// Other items fall through to the default handling.
		return super.onContextItemSelected(item);
	}
}
