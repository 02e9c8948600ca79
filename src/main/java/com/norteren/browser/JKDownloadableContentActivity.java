/*
 * Base screen for a list of downloadable content supplied by a DownloadableContentManager.
 * onCreate sets the layout and adapter, then calls the subclass's setupManager, which must set
 * contentManager before loading can start. The manager reports back through onContentLoaded and
 * onItemChanged, which replace items or recompute each entry's type with checkPackage. A long
 * press opens a PopupMenu whose actions depend on that type, and selectedPosition keeps the
 * pressed position for the popup's listeners.
 */
package com.norteren.browser;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norteren.browser.api.ApiResult;
import com.norteren.browser.api.ItemCategory;
import com.norteren.browser.bookmark.DownloadableContent;
import com.norteren.browser.content.DownloadableContentListener;
import com.norteren.browser.content.DownloadableContentManager;
import com.norteren.browser.widget.PopupMenu;

import java.util.Iterator;
import java.util.List;

public abstract class JKDownloadableContentActivity extends BaseActivity
		implements DownloadableContentListener {
	protected DownloadableContentAdapter adapter;
	protected int contentLayoutId;
	protected String contentTag;
	protected DownloadableContentManager contentManager;
	protected int emptyLayoutId;
	private ListView listView;

	/**
	 * Stays null until the manager delivers a list for its own content type.
	 */
	protected List items;

	/**
	 * In the subclass shown, i is the action code and j the adapter position.
	 */
	public abstract boolean onItemAction(int i, int j);

	/**
	 * Runs in onCreate after setContentView, so a contentLayoutId set here does not change the
	 * layout already shown. If contentManager is left null, nothing is loaded.
	 */
	protected abstract void setupManager();

	public JKDownloadableContentActivity() {
		listView = null;
		adapter = null;
		items = null;
		contentLayoutId = R.layout.jk_downloadable_contents_layout;
		emptyLayoutId = R.layout.jk_downloadable_conetnes_item_layout;
		contentTag = "DLC";
		// autoLoad is passed to contentManager.load in onCreate.
		autoLoad = true;
	}

	@Override
	public final void onContentLoaded(List list, ItemCategory catrgoryType) {
		// Lists for any other category are ignored.
		if (catrgoryType == contentManager.getContentType()) {
			items = list;
			// Types are recomputed before the adapter redraws, so the rows show current install
			// states.
			refreshItemsFor(catrgoryType);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 设置内容界面+获得内容管理+添加内容监听+加载布局
	 */
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(contentLayoutId);
		listView = (ListView) findViewById(R.id.listview);
		adapter = new DownloadableContentAdapter(this);
		listView.setAdapter(adapter);
		setupManager();
		if (contentManager != null) {
			contentManager.addListener(this);
			contentManager.load(autoLoad);
		}
		// Long presses reach onCreateContextMenu below, which shows a PopupMenu rather than
		// filling the context menu.
		listView.setOnCreateContextMenuListener(this);
		listView.setOnItemClickListener(new DownloadableContentItemClickListener(
				this));
	}

	@Override
	public void onCreateContextMenu(ContextMenu contextmenu, View view,
			android.view.ContextMenu.ContextMenuInfo contextmenuinfo) {
		AdapterView.AdapterContextMenuInfo adaptercontextmenuinfo = (AdapterView.AdapterContextMenuInfo) contextmenuinfo;
		DownloadableContent downloadablecontent = (DownloadableContent) adapter
				.getItem(adaptercontextmenuinfo.position);
		// The popup's callbacks get the popup's index; the item is the one long-pressed here.
		selectedPosition = adaptercontextmenuinfo.position;
		// The popup opens below the pressed row, a child of the list counted from its first
		// visible row.
		View row = listView.getChildAt(adaptercontextmenuinfo.position - listView.getFirstVisiblePosition());
		// Type 0 offers install; 3 offers update and delete; 4 offers download; 1, 2 and -1 offer
		// delete only, each with its own listener. Any other type shows no popup.
		switch (downloadablecontent.getType()) {
		case 0:
			(new PopupMenu(this, new int[] { R.string.install },
					new ContentAction0Listener(this))).showBelow(row);
			break;

		case 3:
			(new PopupMenu(this, new int[] { R.string.update, R.string.delete },
					new ContentActionSwitchListener(this))).showBelow(row);
			break;

		case 2:
			(new PopupMenu(this, new int[] { R.string.delete },
					new ContentActionRetryListener(this))).showBelow(row);
			break;

		case 1:
			(new PopupMenu(this, new int[] { R.string.delete },
					new ContentAction1Listener(this))).showBelow(row);
			break;

		case 4:
			(new PopupMenu(this, new int[] { R.string.download },
					new ContentAction4Listener(this))).showBelow(row);
			break;

		case -1:
			(new PopupMenu(this, new int[] { R.string.delete },
					new ContentAction2Listener(this))).showBelow(row);
			break;
		}
	}

	@Override
	public final void onItemChanged(ApiResult apiresult) {
		// With a result, only the first item with the same package name is rechecked. If none
		// matches, the method returns without redrawing.
		if (items != null) {
			if (apiresult != null) {
				Iterator iterator1 = items.iterator();
				do {
					if (!iterator1.hasNext()) {
						return;
					}
					DownloadableContent downloadablecontent1 = (DownloadableContent) iterator1
							.next();
					if (downloadablecontent1.getPackageName().equals(
							apiresult.getPackageName())) {
						downloadablecontent1
								.setType(contentManager.checkPackage(
										downloadablecontent1.getPackageName(),
										downloadablecontent1.getVersion(),
										downloadablecontent1.getSizeInBytes()));
						break;
					}
				} while (true);
			} else {
				// A null result rechecks every item of type 4 and leaves the others unchanged.
				Iterator iterator = items.iterator();
				do {
					if (!iterator.hasNext()) {
						break;
					}
					DownloadableContent downloadablecontent = (DownloadableContent) iterator
							.next();
					if (downloadablecontent.getType() == 4) {
						downloadablecontent
								.setType(contentManager.checkPackage(
										downloadablecontent.getPackageName(),
										downloadablecontent.getVersion(),
										downloadablecontent.getSizeInBytes()));
					}
				} while (true);
			}
			adapter.notifyDataSetChanged();
		}
	}

	protected boolean autoLoad;

	/** The item whose popup menu is showing. */
	int selectedPosition;

	/**
	 * The base version rechecks only the first item; contentManager must be non-null because it is
	 * read first.
	 */
	public void refreshItemsFor(ItemCategory itemcategory) {
		if (itemcategory == contentManager.getContentType() && items != null
				&& items.size() > 0) {
			DownloadableContent downloadablecontent = (DownloadableContent) items
					.get(0);
			downloadablecontent.setType(contentManager.checkPackage(
					downloadablecontent.getPackageName(), downloadablecontent
							.getVersion(), downloadablecontent
							.getSizeInBytes()));
			adapter.notifyDataSetChanged();
		}
	}
}
