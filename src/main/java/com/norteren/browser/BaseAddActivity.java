package com.norteren.browser;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Base of the input screens (bookmark editor, folder editor, quick-access editor): a header, an
 * input field and the confirm, cancel and clear buttons, whose clicks go to the subclass's
 * onClick. The buttons are looked up when the subclass sets its layout.
 */
public abstract class BaseAddActivity extends BaseActivity implements View.OnClickListener {
	protected View confirmButton;
	protected View cancelButton;
	protected View clearButton;
	protected TextView headerView;
	EditText inputField;
	protected Intent intent;
	protected Resources resourceHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		intent = getIntent();
		resourceHelper = getResources();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		confirmButton = findViewById(R.id.ok_btn);
		cancelButton = findViewById(R.id.cancel_btn);
		clearButton = findViewById(R.id.btn_clear);
		if (headerView == null)
			headerView = (TextView) findViewById(R.id.txt_header);
		View back = findViewById(R.id.btn_back);
		if (back != null)
			back.setOnClickListener(backClickListener);
		if (confirmButton != null)
			confirmButton.setOnClickListener(this);
		if (cancelButton != null)
			cancelButton.setOnClickListener(this);
		if (clearButton != null)
			clearButton.setOnClickListener(this);
	}

	@Override
	protected void showTitle(String title) {
		setHeaderTitle(title);
	}

	/**
	 * A null title keeps the header's text.
	 */
	protected void setHeaderTitle(String title) {
		if (headerView != null && title != null)
			headerView.setText(title);
	}

	/**
	 * Focuses the field and shows the keyboard once the screen is up.
	 */
	protected final void focusInput(EditText field) {
		inputField = field;
		field.requestFocus();
		field.postDelayed(new ShowKeyboardTask(this), 300);
	}

	protected abstract void initViews();
}
