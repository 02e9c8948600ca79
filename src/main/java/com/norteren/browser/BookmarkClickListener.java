package com.norteren.browser;

import android.view.View;
import android.widget.AdapterView;

import com.norteren.browser.sync.SyncDir;
import com.norteren.browser.sync.SyncFile;

import java.util.Collection;

/**
 * Click listener for items.
 */
final class BookmarkClickListener implements AdapterView.OnItemClickListener {
	final BookmarkFragment fragment;

	BookmarkClickListener(BookmarkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		com.umeng.a.a_2.a(this.fragment.getActivity(),
				"bookmark_listclick");

		// A bookmark opens its URL. A folder toggles its children in place, directly below its own
		// row.
		if ((this.fragment.items.get(position) instanceof SyncFile)) {
			String url = ((SyncFile) this.fragment.items.get(position))
					.getUrl();
			((BaseActivity) this.fragment.getActivity()).openUrl(url, false,
					true);
		} else {
			SyncDir dir = ((SyncDir) this.fragment.items
					.get(position));
			// Only a positive result from countChildren lets the folder toggle. A subfolder's list
			// is loaded into childrenMap when it first opens.
			int i = this.fragment.bookmarkManager.countChildren(dir);

			if (i > 0) {
				if (!dir.isExpanded()) {
					if (!this.fragment.childrenMap.containsKey(dir))
						this.fragment.childrenMap.put(dir, this.fragment.loadChildren(dir));
					this.fragment.items.addAll(position + 1,
							(Collection) this.fragment.childrenMap.get(dir));
					dir.setExpanded(true);
				} else {
					// Collapsing removes the children, and those of any expanded subfolder, by
					// equality, wherever they sit in items.
					collapse(dir);
				}
				this.fragment.adapter.notifyDataSetChanged();
			}
		}
	}

	private void collapse(SyncDir dir) {
		dir.setExpanded(false);
		Collection children = (Collection) this.fragment.childrenMap.get(dir);
		for (Object child : children) {
			if (child instanceof SyncDir && ((SyncDir) child).isExpanded()) {
				collapse((SyncDir) child);
			}
		}
		this.fragment.items.removeAll(children);
	}
}
