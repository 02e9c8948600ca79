/*
 * Handles both top-bar buttons of the history fragment, telling them apart by comparing the
 * clicked view with backButton and clearButton. Back finishes the hosting activity. Clear builds a
 * confirmation dialog whose OK button runs ClearHistoryListener and whose cancel button runs
 * DialogCancelListener; both hold the same dialog, so either one can close it.
 */
package com.norteren.browser;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

final class TopBarClickListener implements View.OnClickListener {

		final BookmarkHistoryFragment bookmarkFragment;

		TopBarClickListener(BookmarkHistoryFragment fragment) {
			bookmarkFragment = fragment;
		}

		public void onClick(View view) {
			if (view == bookmarkFragment.backButton) {
				bookmarkFragment.getActivity().finish();
			} else if (view == bookmarkFragment.clearButton) {
				// 弹出对话框，是否清除历史记录？
				final Dialog dialog = new Dialog(bookmarkFragment.getActivity(), R.style.MyDialog);
				View contentView = LayoutInflater.from(bookmarkFragment.getActivity()).inflate(R.layout.dialog_hint, null);
				((TextView) contentView.findViewById(R.id.dialog_title)).setText(R.string.clear_history);
				((TextView) contentView.findViewById(R.id.message)).setText(R.string.clear_history_hint);
				((TextView) contentView.findViewById(R.id.ok_btn)).setOnClickListener(new ClearHistoryListener(bookmarkFragment, dialog));
				((TextView) contentView.findViewById(R.id.cancel_btn)).setOnClickListener(new DialogCancelListener(bookmarkFragment, dialog));
				dialog.setContentView(contentView);
				dialog.show();
			}
		}
	}
