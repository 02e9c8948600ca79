/*
 * Backs the extension bar. From the supplied package list it keeps only packages that are enabled
 * and want to appear for the owner's activity, and renders each one as a label-and-icon cell. The
 * constructor builds that filtered list and registers an ExtensionBarListener with the shared
 * ApiEventDispatcher, which then adds or removes packages as they are enabled or disabled. Tapping
 * a cell hands its package to an ExtensionClickListener.
 */
package com.norteren.browser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norteren.browser.api.ApiEventDispatcher;
import com.norteren.browser.api.ApiEventListener;
import com.norteren.browser.extensions.BaseExtensible.Callback;
import com.norteren.browser.extensions.ExtensionPackage;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于管理和显示扩展应用按钮
 * 
 */
final class ExtensionBarAdapter extends BaseAdapter implements Callback {
	/** 应用列表 */
	private List<ExtensionPackage> items;
	/** 已安装且已启动扩展应用列表 */
	List enabledExtensions;
	private LayoutInflater inflater;
	private ApiEventListener listener = new ExtensionBarListener(this);
	/**
	 * Supplies the activity used for the visibility check and the dialog that a click may dismiss.
	 */
	final ExtensionDialog owner;

	/**
	 * 
	 * @param context
	 *            环境上下文
	 * @param extensionList
	 *            扩展列表
	 */
	public ExtensionBarAdapter(ExtensionDialog owner, Context context, List<ExtensionPackage> extensionList) {
		super();
		this.owner = owner;
		this.items = extensionList;
		this.inflater = LayoutInflater.from(context);
		this.enabledExtensions = new ArrayList<ExtensionPackage>();
		loadExtensions();
	}

	/**
	 * 加载extension列表
	 */
	private void loadExtensions() {
		enabledExtensions.clear();

		for (ExtensionPackage pkg : items) {
			if (pkg.isEnabled() && pkg.wantToShowInExtensionBar(owner.activity))
				enabledExtensions.add(pkg);
		}
		ApiEventDispatcher.getInstance().addListener(listener);
	}

	public final int getCount() {
		return enabledExtensions.size();
	}

	public final Object getItem(int position) {
		return enabledExtensions.get(position);
	}

	/**
	 * Ids are plain positions, so they shift when the list is re-sorted or an entry is removed.
	 */
	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(R.layout.extension_bar_item, null, false);

		ExtensionPackage pkg = (ExtensionPackage) enabledExtensions.get(position);
		((TextView) convertView.findViewById(R.id.extension_label)).setText(pkg.getLabel());
		((ImageView) convertView.findViewById(R.id.icon)).setImageDrawable(pkg.getIcon());
		// A new click listener is set on every bind, because a recycled cell may now show a
		// different package.
		convertView.setOnClickListener(new ExtensionClickListener(this, pkg));
		return convertView;
	}

	public final void onNotifyExtensionEnabled(boolean Success) {
	}
}
