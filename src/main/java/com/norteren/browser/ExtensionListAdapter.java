/*
 * Lists the installed extension packages of the activity's extension manager, one row per package,
 * with icon, label, version, description, an uninstall button and an enable check box. Rows are
 * recycled, so every bind rewires the row's listeners for its current package and position.
 */
package com.norteren.browser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.norteren.browser.extensions.ExtensionPackage;
import com.norteren.browser.extensions.JKExtensionManager$ExtensionCategory;

import java.util.List;

public final class ExtensionListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Chooses how getItem reads the list; each handled category indexes the installed list
	 * directly by position.
	 */
	private JKExtensionManager$ExtensionCategory category;
	LocalExtensionActivity activity;

	public ExtensionListAdapter(final LocalExtensionActivity activity, final Context context, final JKExtensionManager$ExtensionCategory category) {
		super();
		this.activity = activity;
		this.context = context;
		this.category = category;
	}

	public int getCount() {
		// While the manager is null the list has no rows, so getItem, which reads the manager
		// unchecked, is not asked for any position.
		if (activity.extensionManager == null) {
			return 0;
		}

		return activity.extensionManager.getSinstalledpackages().size();
	}

	public Object getItem(int position) {
		List<ExtensionPackage> lst = activity.extensionManager.getSinstalledpackages();
		Object o = null;

		switch (this.category) {
		case ALL:
			o = lst.get(position);
			break;
		case ENABLED:
			o = lst.get(position);
			break;
		case DISABLED:
			o = lst.get(position);
			break;
		}

		return o;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ExtensionPackage pkg = (ExtensionPackage) getItem(position);
		View view = convertView;
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated without a parent, so the layout_ params of the row's root are not applied
			// from the list.
			view = inflater.inflate(R.layout.local_extension_listitem, null);
		}
		ImageView icon = (ImageView) view
				.findViewById(R.id.local_extension_details);
		TextView label = (TextView) view
				.findViewById(R.id.local_extension_label);
		TextView version = (TextView) view
				.findViewById(R.id.local_extension_version);
		TextView description = (TextView) view
				.findViewById(R.id.local_extension_description);
		TextView uinstall = (TextView)view.findViewById(R.id.local_extension_uninstall);
		
		icon.setImageDrawable(pkg.getIcon());
		label.setText(pkg.getLabel());
		// The version line is the activity's title prefix followed by the package's version name.
		version.setText(LocalExtensionActivity.title + pkg.getVersionName());
		description.setText(pkg.getShortDescription());

		// A new listener on each bind keeps the captured position in step with this row even after
		// the row is recycled.
		uinstall.setOnClickListener(new UninstallClickListener(this,position));

		// The row's check box shows and switches whether the extension is enabled.
		CheckBox enable = (CheckBox) view.findViewById(R.id.ExtensionRow_Enable);
		// Removing the old listener first stops setChecked on a recycled row from toggling the
		// package it was previously bound to.
		enable.setOnCheckedChangeListener(null);
		enable.setChecked(activity.extensionManager.getEnabledExtensions().contains(pkg));
		enable.setOnCheckedChangeListener(new ExtensionEnableListener(activity.extensionManager, pkg));

		return view;
	}
}
