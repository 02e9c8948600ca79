/*
 * A dialog with a message view, a confirm button and a close button, which are looked up after
 * content is set. setContentLayout or setCustomContent must run first, because setMessage,
 * setConfirmListener, setCloseListener and setConfirmLabel use those fields without null checks.
 * Both of those methods bind the close button to a listener that dismisses the dialog.
 */
package com.norteren.browser.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.norteren.browser.R;

public final class CustomDialog extends Dialog {

	private Window window;
	private TextView messageView;
	private TextView confirmButton;
	private TextView closeButton;

	public CustomDialog(Context context) {
		super(context);
		// The window is fetched once here and reused to find the buttons and to set the
		// background.
		window = getWindow();
	}

	public final void showCentered() {
		// Tapping outside the dialog dismisses it.
		setCanceledOnTouchOutside(true);
		show();
	}

	public final void setContentLayout(int id) {
		setContentView(id);
		// The message view is found through the dialog, but the buttons are found through the
		// window.
		messageView = (TextView) findViewById(R.id.download_message);
		confirmButton = (TextView) window.findViewById(R.id.confirm_btn);
		closeButton = (TextView) window.findViewById(R.id.title_close_btn);
		closeButton.setOnClickListener(new DialogDismissListener(this));
	}

	public final void setConfirmListener(android.view.View.OnClickListener listener) {
		confirmButton.setOnClickListener(listener);
	}

	public final void setCustomContent(View view) {
		setContentView(view);
		// Here the message view is searched for only inside the given view.
		messageView = (TextView) view.findViewById(R.id.download_message);
		confirmButton = (TextView) window.findViewById(R.id.confirm_btn);
		closeButton = (TextView) window.findViewById(R.id.title_close_btn);
		closeButton.setOnClickListener(new CustomDialogDismissListener(this));
	}

	public final void setMessage(String s) {
		messageView.setText(s);
	}

	public final void hideButtons() {
		// The null checks cover calls made before any content has been set.
		if (closeButton != null) {
			closeButton.setVisibility(View.GONE);
		}
		if (confirmButton != null) {
			confirmButton.setVisibility(View.GONE);
		}
	}

	public final void setWindowBackground(int drawable) {
		window.setBackgroundDrawableResource(drawable);
	}

	/**
	 * Replaces the dismiss listener that was attached when the content was loaded.
	 */
	public final void setCloseListener(android.view.View.OnClickListener i) {
		closeButton.setOnClickListener(i);
	}

	public final void setConfirmLabel() {
		confirmButton.setText(R.string.custom_dialog_confirm_text);
	}
}
