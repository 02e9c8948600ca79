package com.norteren.browser.widget;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.norteren.browser.R;
import com.norteren.browser.bookmark.AppItem;
import com.norteren.browser.database.BrowserDatabase;
import com.norteren.mobile.controller.ControllerManager;
import com.norteren.mobile.shake.ShakeDetector;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's app box: the items the user needs as tiles in three columns. The first time,
 * the categories are fetched and their suggested items become the needed ones; later the tiles'
 * current titles and images are refreshed (button, shake, or when the page is shown after
 * REFRESH_INTERVAL).
 */
public final class AppBoxFragment extends Fragment {
	private static final long REFRESH_INTERVAL = 30 * 60 * 1000L;

	Context context;
	List items = new ArrayList();
	View progressView;
	Handler messageHandler = new MessageHandler(this);
	int itemWidth = 0;
	CascadeSortableScrollView itemContainer;
	View overlayView;
	private ShakeDetector shakeDetector;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		View view = inflater.inflate(R.layout.jk_frontpage_appbox, container, false);
		itemContainer = (CascadeSortableScrollView) view.findViewById(R.id.layout_cascadeAppbox_srcollView);
		progressView = view.findViewById(R.id.progressBar_appbox_refresh);
		overlayView = view.findViewById(R.id.appbox_overlay);
		view.findViewById(R.id.cascade_btn_refresh).setOnClickListener(new RefreshClickListener(this));
		view.findViewById(R.id.cascade_btn_edit).setOnClickListener(new AddAppBoxListener(this));
		itemContainer.setOnItemClickListener(new ItemClickListener(this));
		itemContainer.setSortListener(new AppBoxSortListener());
		refreshView();
		if (isEditMode()) {
			loadCategories();
		}
		// The pager's current page at start gets no scroll to idle, so it is told here.
		if (getUserVisibleHint()) {
			onPageShown();
		}
		return view;
	}

	/**
	 * True until the categories were loaded once (prefs "appbox", "appbox_isfirst_load").
	 */
	final boolean isEditMode() {
		return context.getSharedPreferences("appbox", 0).getBoolean("appbox_isfirst_load", true);
	}

	/**
	 * Reads the needed items and lays out their tiles.
	 */
	final void refreshView() {
		items = BrowserDatabase.getInstance().getUserNeededItems();
		if (itemWidth == 0) {
			itemContainer.post(new WidthUpdater(this));
		} else {
			layoutItems();
		}
	}

	final void layoutItems() {
		int columnWidth = itemWidth / 3;
		itemContainer.setItems(items, columnWidth);
		if (items.isEmpty()) {
			overlayView.setVisibility(View.VISIBLE);
		} else if (overlayView.getVisibility() == View.VISIBLE) {
			Animation animation = new AlphaAnimation(1f, 0f);
			animation.setDuration(300);
			animation.setAnimationListener(new HideAnimationListener(this));
			overlayView.startAnimation(animation);
		}
	}

	final void refreshItems() {
		new LoadItemsTask(this).execute();
	}

	final void loadCategories() {
		new LoadCategoriesTask(this).execute();
	}

	static void refreshItem(AppBoxFragment fragment, AppItem item) {
		if (item.getTag() instanceof CascadeItemLayout) {
			((CascadeItemLayout) item.getTag()).refresh();
		}
	}

	/**
	 * A refresh: before the first categories load that load runs, afterwards the tiles are
	 * refreshed.
	 */
	static void updateState(AppBoxFragment fragment, boolean firstLoad) {
		if (firstLoad) {
			fragment.loadCategories();
		} else {
			fragment.refreshItems();
		}
	}

	/**
	 * While the page shows, a shake refreshes (if shaking is on), and stale tiles refresh shortly.
	 */
	public final void onPageShown() {
		if (context == null) {
			return;
		}
		if (shakeDetector == null && ControllerManager.getSettingManager().getPreferences().isShakingEnabled()) {
			shakeDetector = new ShakeDetector(context);
			shakeDetector.addListener(new RefreshListener(this));
		}
		long last = ControllerManager.getSettingManager().getPreferences().getAppBoxLastFreshTime();
		if (!isEditMode() && System.currentTimeMillis() - last > REFRESH_INTERVAL) {
			messageHandler.postDelayed(new ScheduleRefresh(this), 500);
		}
	}

	public final void onPageHidden() {
		if (shakeDetector != null) {
			shakeDetector.stop();
			shakeDetector = null;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 13) {
			refreshView();
		}
	}

	@Override
	public void onDestroyView() {
		onPageHidden();
		super.onDestroyView();
	}

	/**
	 * Stores a deleted tile as no longer needed and the tiles' places as item_col/item_row.
	 */
	private static final class AppBoxSortListener implements SortListener {
		@Override
		public void onItemDeleted(AppItem item) {
			BrowserDatabase.getInstance().unmarkItemNeeded(item.getId());
		}

		@Override
		public void onOrderChanged(List items) {
			for (int i = 0; i < items.size(); i++) {
				AppItem item = (AppItem) items.get(i);
				ContentValues values = new ContentValues();
				values.put("item_col", item.getGroupId());
				values.put("item_row", item.getOrder());
				BrowserDatabase.getInstance().getWritableDatabase().update("appbox_item", values, "_id=?",
						new String[] { String.valueOf(item.getId()) });
			}
		}
	}
}
