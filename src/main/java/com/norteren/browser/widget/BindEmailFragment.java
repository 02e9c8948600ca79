/*
 * Runs the email-binding and registration screen, where the user types an email and a verification
 * code or picks a social platform. The click and focus listeners are built in the constructor and
 * attached in onCreateView, where the hosting activity is stored both as JKUserActivity and as
 * RegisterCallback. The static helpers take the fragment as an argument and hand network work to
 * CodeCheckTask, BindAccountTask and ThirdPartyLoginTask, while a login for an account that
 * already has an id goes straight to host.onLoggedIn.
 */
package com.norteren.browser.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norteren.browser.BaseFragment;
import com.norteren.browser.JKUserActivity;
import com.norteren.browser.R;
import com.norteren.browser.content.UserManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BindEmailFragment extends BaseFragment {
	TextView sendCodeView;
	private TextView actionViewOne;
	private TextView actionViewTwo;
	private TextView actionViewThree;
	private TextView actionViewFour;
	EditText emailField;
	EditText codeField;
	ImageView avatarView;
	TextView emailHintView;
	JKUserActivity.ScrollViewResized scrollView;
	private View.OnClickListener clickListener;
	private View.OnFocusChangeListener focusListener;
	RegisterCallback host;
	JKUserActivity activity;

	public BindEmailFragment() {
		clickListener = new ButtonClickListener(this);
		focusListener = new EmailFocusListener(this);
	}

	/**
	 * Platform code 1 uses SINA and 2 uses TENC, and any other code does nothing. If
	 * com.umeng.api.a.l.c returns false for the platform, a result listener is registered whose
	 * a(Bundle) later calls startThirdPartyLogin with the same code. Otherwise an empty account id
	 * starts that login at once, and a non-empty one reports onLoggedIn.
	 */
	static void startSocialLogin(BindEmailFragment fragment, int i) {
		if (i == 1) {
			if (!com.umeng.api.a.l.c(fragment.activity, com.umeng.api.a.r.SINA)) {
				com.umeng.api.a.l.b(fragment.activity, new SinaLoginListener(fragment));
			} else if (UserManager.getInstance().getUserInfo().getAccountId().equals("")) {
				fragment.startThirdPartyLogin(1);
			} else {
				fragment.host.onLoggedIn();
			}
		} else if (i == 2) {
			if (!com.umeng.api.a.l.c(fragment.activity, com.umeng.api.a.r.TENC)) {
				com.umeng.api.a.l.c(fragment.activity, new TencentLoginListener(fragment));
			} else if (UserManager.getInstance().getUserInfo().getAccountId().equals("")) {
				fragment.startThirdPartyLogin(2);
			} else {
				fragment.host.onLoggedIn();
			}
		}
	}

	/**
	 * The address is the task's only argument.
	 */
	static void checkEmail(BindEmailFragment fragment, String s) {
		(new CodeCheckTask(fragment)).execute(new String[] { s });
	}

	/**
	 * Checks run in order: email present, email format, then code present. Each failure shows its
	 * own toast, and BindAccountTask (the login) runs only when all pass.
	 */
	static void submitRegistration(BindEmailFragment fragment) {
		// For example, a valid address with an empty code field shows code_empty and starts
		// nothing.
		if (fragment.emailField.getText().toString() != null && !fragment.emailField.getText().toString().equals("")) {
			if (!isValidEmail(fragment.emailField.getText().toString())) {
				Toast.makeText(fragment.activity, R.string.email_invalid, Toast.LENGTH_LONG).show();
			} else if (fragment.codeField.getText().toString() != null && !fragment.codeField.getText().toString().equals("")) {
				(new BindAccountTask(fragment)).execute(new String[] { "" });
			} else {
				Toast.makeText(fragment.activity, R.string.code_empty, Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(fragment.activity, R.string.email_empty, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * The dialog's confirm view validates and checks the typed address, and its cancel view closes
	 * the dialog without checking.
	 */
	static void showEmailDialog(BindEmailFragment fragment) {
		View view = LayoutInflater.from(fragment.activity).inflate(R.layout.bind_email_dialog, null);
		Dialog dialog = new Dialog(fragment.activity, R.style.dialog_style);
		dialog.setContentView(view);
		TextView confirmView = (TextView) view.findViewById(R.id.email_confirm);
		EditText emailText = (EditText) view.findViewById(R.id.email_input);
		confirmView.setOnClickListener(new EmailConfirmClickListener(fragment, emailText, dialog));
		((TextView) view.findViewById(R.id.email_cancel)).setOnClickListener(new DialogDismissClickListener(fragment, dialog));
		dialog.show();
	}

	@Override
	public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
		activity = (JKUserActivity) getActivity();
		// This cast throws ClassCastException unless the hosting activity implements
		// RegisterCallback.
		host = (RegisterCallback) getActivity();
		View view = layoutinflater.inflate(R.layout.register_plugin, viewgroup, false);
		sendCodeView = (TextView) view.findViewById(R.id.sendVCode);
		sendCodeView.setOnClickListener(clickListener);
		actionViewOne = (TextView) view.findViewById(R.id.sina);
		actionViewOne.setOnClickListener(clickListener);
		actionViewTwo = (TextView) view.findViewById(R.id.tencent);
		actionViewTwo.setOnClickListener(clickListener);
		actionViewThree = (TextView) view.findViewById(R.id.back);
		actionViewThree.setOnClickListener(clickListener);
		actionViewFour = (TextView) view.findViewById(R.id.wb_user_remarks);
		actionViewFour.setOnClickListener(clickListener);
		emailField = (EditText) view.findViewById(R.id.userEmail);
		// Only the email field gets the focus listener.
		emailField.setOnFocusChangeListener(focusListener);
		codeField = (EditText) view.findViewById(R.id.vCode);
		avatarView = (ImageView) view.findViewById(R.id.userAvatar);
		emailHintView = (TextView) view.findViewById(R.id.email_hint);
		scrollView = (JKUserActivity.ScrollViewResized) view.findViewById(R.id.reg_scroll_view);
		// On a resize, the listener reads the avatar and email-hint positions, so those views must
		// be bound before any resize happens.
		scrollView.setResizeListener(new ScrollPositionListener(this));
		return view;
	}

	/**
	 * Code 1 or 2 selects the platform, matching the codes used by startSocialLogin.
	 */
	public final void startThirdPartyLogin(int i) {
		(new ThirdPartyLoginTask(this)).execute(new Integer[] { Integer.valueOf(i) });
	}

	static boolean isValidEmail(String s) {
		boolean flag = false;
		if (s != null) {
			Pattern pattern = Pattern.compile("\\w+@(\\w+.)+[a-z]{2,3}");
			Matcher matcher = pattern.matcher(s);
			if (matcher.matches())
				flag = true;
			else
				flag = false;
		}
		return flag;
	}
}
