/*
 * Lists the download service's items in an expandable list, split into a pending group (states 0,
 * 1 and 3) and a completed group (state 2). onCreate creates the three row lists and the adapter,
 * then bindDownloadService starts and binds JKDownloadService. refreshDownloads rebuilds every row
 * from downloadService, and the other static helpers re-sort or drop rows in memory. allRows holds
 * every row; pendingRows and completedRows are subsets of it, and each change ends with
 * adapter.notifyDataSetChanged. checkedFlags decides which group the clear button's confirmation
 * names.
 */
package com.norteren.browser;

import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norteren.browser.content.MenuIcon;
import com.norteren.browser.download.DownloadItem;
import com.norteren.browser.download.JKDownloadService;
import com.norteren.browser.download.DownloadService;
import com.norteren.browser.widget.CustomDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class JKDownloadListActivity extends BaseActivity {

	DownloadListAdapter adapter;

	/**
	 * Index 0 stands for the pending group and index 1 for the completed group in the clear
	 * dialog; both start false.
	 */
	boolean[] checkedFlags;
	DownloadService downloadService;
	/**
	 * The raw items last read from the service; removeRow drops an item here as well as its row.
	 */
	List downloadItems;
	ExpandableListView listView;
	/**
	 * Holds every row; pendingRows and completedRows are rebuilt from it by state.
	 */
	List allRows;
	List pendingRows;
	List completedRows;
	com.norteren.browser.widget.DownloadItemView selectedRow;
	Handler uiHandler;

	/**
	 * bindService and unbindService must receive this same instance for the unbind in onDestroy to
	 * match the bind.
	 */
	private ServiceConnection serviceConnection = new DownloadServiceConnection(
			this);

	public JKDownloadListActivity() {
		// The listeners are built here so they already exist when onCreate hands them to the list
		// view; onDestroy unregisters downloadCallback.
		downloadCallback = new DownloadCallback(this);
		checkedFlags = (new boolean[] { false, false });
		onItemLongClickListener = new ItemLongClickListener2(this);
		rowActionListener = new RenameCallback(this);
		onItemClickListener = new ItemOpenClickListener(this);
	}

	/**
	 * 按下载编号查找对应的条目视图
	 */
	static com.norteren.browser.widget.DownloadItemView findRow(
			JKDownloadListActivity activity, int downloadId) {
		// Linear scan of allRows that returns the first row whose item id matches, or null when
		// none does, so callers must check for null; with rows of ids 3 and 7, an id of 7 returns
		// the second row.
		Iterator iterator = activity.allRows.iterator();
		com.norteren.browser.widget.DownloadItemView row;
		while (iterator.hasNext()) {
			row = (com.norteren.browser.widget.DownloadItemView) iterator.next();
			if (row.getItemId() == downloadId) {
				return row;
			}
		}
		row = null;
		return row;
	}

	/**
	 * 显示下载条目的名称、大小和路径
	 */
	static void showDetailsDialog(JKDownloadListActivity activity,
			com.norteren.browser.widget.DownloadItemView row) {
		CustomDialog dialog = new CustomDialog(activity);
		dialog.showCentered();
		dialog.setContentLayout(R.layout.jk_task_detail_confirm);
		dialog.setMessage(activity.getString(R.string.task_detail));
		dialog.setWindowBackground(R.color.transparent);
		TextView detailView = (TextView) dialog.findViewById(R.id.tv_detail);
		DecimalFormat format = new DecimalFormat("0.00");
		// Shifting right by 10 gives whole kilobytes, dropping the remainder, and dividing by 1024
		// gives megabytes: 5,000,000 bytes becomes 4882, then 4.7676, shown as "4.77Mb".
		float sizeMb = (row.getDownloadItem().getTotalBytes() >> 10) / 1024.0F;
		// The file name is shown under the download-address label and is also the text the confirm
		// listener copies.
		String path = row.getFileName();
		StringBuffer buffer = new StringBuffer();
		buffer.append(activity.getString(R.string.file_name_)).append(row.getTitle()).append("\n\n")
				.append(activity.getString(R.string.file_size_)).append(format.format(sizeMb)).append("Mb\n\n")
				.append(activity.getString(R.string.down_url_)).append(path);
		detailView.setText(buffer);
		dialog.show();
		dialog.setConfirmListener(new CopyClickListener(activity, path, dialog));
	}

	/**
	 * 刷新通讯处理者(DownloadMessageHandler为处理器)+启动下载服务+绑定下载服务
	 */
	final void bindDownloadService() {
		// A new handler replaces uiHandler on each call.
		uiHandler = new DownloadMessageHandler(this);

		Intent intent = new Intent(this, JKDownloadService.class);
		// Starting the service as well as binding it keeps it running after onDestroy unbinds.
		startService(intent);
		bindService(intent, serviceConnection, BIND_AUTO_CREATE);
		// The empty view is inflated without a parent, so it is given explicit match-parent params
		// and added next to the list; setEmptyView then toggles its visibility from the adapter's
		// contents.
		View emptyView = getLayoutInflater().inflate(
				R.layout.downloadlist_empty_layout, null);
		emptyView.setVisibility(View.GONE);
		emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		((ViewGroup) listView.getParent()).addView(emptyView);
		listView.setEmptyView(emptyView);
	}

	/**
	 * 从下载服务重新读取下载列表并按状态分组
	 */
	static void refreshDownloads(JKDownloadListActivity activity) {
		// Nothing is rebuilt when the activity has no intent. downloadService must already be set,
		// because a null here is not caught by the RemoteException handler.
		if (activity.getIntent() != null) {
			try {
				activity.downloadItems = activity.downloadService.getAllItems();
				// The lists are cleared only after getAllItems returns, so a RemoteException
				// leaves the old rows in place, and the adapter is still notified.
				activity.allRows.clear();
				activity.pendingRows.clear();
				activity.completedRows.clear();
				int size = activity.downloadItems.size();
				for (int i = 0; i < size; i++) {
					DownloadItem item = (DownloadItem) activity.downloadItems.get(i);
					// Each item's state is initialised before it is bound to its row, because the
					// switch below reads that state through the row.
					item.initState();
					com.norteren.browser.widget.DownloadItemView row = new com.norteren.browser.widget.DownloadItemView(
							activity);
					row.bindItem(item, activity.downloadService);
					activity.allRows.add(row);
					// States 0, 1 and 3 go to pending and state 2 to completed; any other state
					// keeps the row only in allRows.
					switch (row.getState()) {
					case 0:
					case 1:
					case 3:
						activity.pendingRows.add(row);
						break;
					case 2:
						activity.completedRows.add(row);
						break;
					default:
						break;
					}
				}
				// Group 0 is expanded only when there are pending rows.
				if (activity.pendingRows != null && !activity.pendingRows.isEmpty()) {
					activity.listView.expandGroup(0);
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			if (activity.adapter != null) {
				activity.adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 按当前状态重新分组所有条目
	 */
	static void regroupRows(JKDownloadListActivity activity) {
		// Re-sorts the existing rows by their current state, using the same mapping as
		// refreshDownloads, without asking the service for items; adapter must be non-null.
		activity.pendingRows.clear();
		activity.completedRows.clear();
		for (com.norteren.browser.widget.DownloadItemView row : (List<com.norteren.browser.widget.DownloadItemView>) activity.allRows) {
			switch (row.getState()) {
			case 0:
			case 1:
			case 3:
				activity.pendingRows.add(row);
				break;
			case 2:
				activity.completedRows.add(row);
				break;
			default:
				break;
			}
		}
		activity.adapter.notifyDataSetChanged();
	}

	/**
	 * 取消并移除所有未完成的条目
	 */
	static void clearPendingRows(JKDownloadListActivity activity) {
		// Each pending download is cancelled before its row is removed. downloadItems is left
		// unchanged, unlike in removeRow.
		for (com.norteren.browser.widget.DownloadItemView row : (List<com.norteren.browser.widget.DownloadItemView>) activity.pendingRows) {
			row.cancelDownload();
		}
		activity.allRows.removeAll(activity.pendingRows);
		activity.pendingRows.clear();
		activity.adapter.notifyDataSetChanged();
	}

	/**
	 * 移除所有已完成的条目
	 */
	static void clearCompletedRows(JKDownloadListActivity activity) {
		// Completed rows also go through cancelDownload before they are removed from allRows.
		for (com.norteren.browser.widget.DownloadItemView row : (List<com.norteren.browser.widget.DownloadItemView>) activity.completedRows) {
			row.cancelDownload();
		}
		activity.allRows.removeAll(activity.completedRows);
		activity.completedRows.clear();
		activity.adapter.notifyDataSetChanged();
	}

	/**
	 * 设置下载窗口的背景图
	 */
	@Override
	public final void setActivityBackground() {
		findViewById(R.id.root).setBackgroundDrawable(
				getSkinResources().getDrawable(R.drawable.download_bg));
	}

	com.norteren.browser.widget.MenuSelectCallback rowActionListener;

	AdapterView.OnItemClickListener onItemClickListener;
	AdapterView.OnItemLongClickListener onItemLongClickListener;
	com.norteren.browser.download.DownloadCallbackStub downloadCallback;

	/**
	 * Removes the row from every list, including downloadItems, so no group keeps a row for a
	 * cancelled download.
	 */
	public final void removeRow(com.norteren.browser.widget.DownloadItemView row) {
		row.cancelDownload();
		allRows.remove(row);
		pendingRows.remove(row);
		completedRows.remove(row);
		downloadItems.remove(row.getDownloadItem());
		adapter.notifyDataSetChanged();
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.done:
			finish();
			break;

		case R.id.settings:
			Intent intent = new Intent(); // 设置下载管理器
			intent.setClass(JKDownloadListActivity.this,
					PrefsDownloadActivity.class);
			startActivity(intent);
			break;

		// Both flags give the "all" text, flag 0 alone gives the pending count and flag 1 alone
		// the completed count; for example, {true, false} with three pending rows formats
		// no_download_xxx with 3. Neither flag leaves s1 null, and no dialog appears.
		case R.id.btn_clear:
			String s1 = null;
			if (checkedFlags[0] && checkedFlags[1])
				s1 = getString(R.string.all);
			else if (checkedFlags[0] && !checkedFlags[1])
				s1 = getString(R.string.no_download_xxx, new Object[] { Integer
						.valueOf(pendingRows.size()) });
			else if (!checkedFlags[0] && checkedFlags[1])
				s1 = getString(R.string.download_xxx, new Object[] { Integer
						.valueOf(completedRows.size()) });
			if (s1 == null)
				break;
			CustomDialog customdialog1 = new CustomDialog(
					JKDownloadListActivity.this);
			customdialog1.showCentered();
			customdialog1.setContentLayout(R.layout.alert);
			String s2 = getString(R.string.downloadlist_clear_dialog_title,
					new Object[] { s1 });
			customdialog1.setMessage(s2);
			customdialog1.setWindowBackground(R.color.transparent);
			customdialog1.setConfirmListener(new DismissClickListener(this,
					customdialog1));
			customdialog1.show();
			break;
		}
	}

	/**
	 * 设置功能条目+注册长按事件+注册点击事件+注册展开和折叠事件++启动绑定
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.downloadlist_layout);
		showTitle(R.string.downloadlist_title);
		LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
				-2, -1);
		layoutparams.weight = 0.0F;
		// The list view must be found before bindDownloadService, which adds the empty view to its
		// parent.
		listView = (ExpandableListView) findViewById(R.id.downloadlist);
		// The lists exist before the adapter is set, so the adapter starts with empty groups.
		downloadItems = new ArrayList();
		allRows = new ArrayList();
		pendingRows = new ArrayList();
		completedRows = new ArrayList();
		ArrayList arraylist = new ArrayList();
		arraylist.add(new MenuIcon(145, getResources().getDrawable(
				R.drawable.menu_rename_selector), ""));
		arraylist.add(new MenuIcon(142, getResources().getDrawable(
				R.drawable.menu_delete_selector), ""));
		adapter = new DownloadListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemLongClickListener(onItemLongClickListener);
		listView.setOnItemClickListener(onItemClickListener);
		listView.setOnGroupCollapseListener(new CollapseListener(this));
		listView.setOnGroupExpandListener(new ExpandListener(this));
		// The constructor sets both flags false, so the clear button starts disabled.
		if (!checkedFlags[0] && !checkedFlags[1])
			findViewById(R.id.btn_clear).setEnabled(false);
		bindDownloadService();
	}

	/**
	 * 解除服务+解除绑定
	 */
	@Override
	protected void onDestroy() {
		// Unregistering is skipped if the service never connected. A RemoteException is swallowed
		// so the unbind below still runs.
		if (downloadService != null) {
			try {
				downloadService.unregisterCallback(downloadCallback);
			} catch (RemoteException remoteexception) {
			}

		}
		unbindService(serviceConnection);
		super.onDestroy();
	}
}
