package com.norteren.browser;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.norteren.browser.bookmark.UserProfile;
import com.norteren.browser.content.UserManager;
import com.norteren.browser.widget.AccountFragment;
import com.norteren.browser.widget.AccountHostCallback;
import com.norteren.browser.widget.BindEmailFragment;
import com.norteren.browser.widget.RegisterCallback;
import com.norteren.browser.widget.RegisterFragment;
import com.norteren.browser.widget.RegisterSuccessListener;

/**
 * The account screen. With no session it shows the login form (BindEmailFragment), from which
 * the register form (RegisterFragment) opens; once logged in or registered it shows the account
 * (AccountFragment). The manage button opens the option list: change password and log out for
 * the app's own accounts, log out for the others.
 */
public class JKUserActivity extends FragmentActivity implements AccountHostCallback, RegisterCallback,
		RegisterSuccessListener {
	/** Options of an account of the app's own server ("JK"). */
	int[] hiddenViewIds = { R.string.user_manager_option_change_password, R.string.user_manager_option_logout };
	/** Options of an account signed in through Sina or Tencent. */
	int[] singleViewIds = { R.string.user_manager_option_logout };
	ListView optionList;
	private UserMenuAdapter optionAdapter;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jk_user_layout);
		findViewById(R.id.user_iv_manage).setOnClickListener(new UserToolbarClickListener(this));
		optionList = (ListView) findViewById(R.id.user_lv_manager_options);
		optionAdapter = new UserMenuAdapter(this);
		optionList.setAdapter(optionAdapter);
		optionList.setOnItemClickListener(new UserMenuItemClickListener(this));
		optionList.setVisibility(View.GONE);
		if (UserManager.getInstance().getUserInfo().getAccountId().equals(""))
			showFragment(new BindEmailFragment());
		else
			showFragment(new AccountFragment());
	}

	private void showFragment(Fragment fragment) {
		getSupportFragmentManager().beginTransaction().replace(R.id.user_fl_container, fragment)
				.commitAllowingStateLoss();
		findViewById(R.id.user_iv_manage).setVisibility(
				fragment instanceof AccountFragment ? View.VISIBLE : View.GONE);
	}

	public final void showProgress(String message) {
		if (progressDialog == null)
			progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(message);
		progressDialog.show();
	}

	public final void hideProgress() {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

	final void showOptionPanel() {
		optionAdapter.notifyDataSetChanged();
		optionList.setVisibility(View.VISIBLE);
	}

	final void hideOptionPanel() {
		if (!optionList.isShown())
			return;
		Animation animation = new AlphaAnimation(1f, 0f);
		animation.setDuration(200);
		animation.setAnimationListener(new HideViewAnimationListener(this));
		optionList.startAnimation(animation);
	}

	/**
	 * Forgets the session and the stored account, and shows the login form again.
	 */
	public final void logout() {
		UserProfile user = UserManager.getInstance().getUserInfo();
		user.setAccountId("");
		user.setEmail("");
		user.setUserName("");
		user.setAvatarUrl("");
		user.setNickName("");
		user.setGender("");
		UserManager.sessionValid = false;
		hideOptionPanel();
		showFragment(new BindEmailFragment());
	}

	/**
	 * The first option of an own account: a dialog asking for the old password and the new one
	 * twice.
	 */
	final void shareMessage() {
		View view = LayoutInflater.from(this).inflate(R.layout.jk_user_change_password_dialog, null);
		Dialog dialog = new Dialog(this, R.style.dialog_style);
		dialog.setContentView(view);
		EditText oldField = (EditText) view.findViewById(R.id.user_et_change_password_old);
		EditText newField = (EditText) view.findViewById(R.id.user_et_change_password_new);
		EditText againField = (EditText) view.findViewById(R.id.user_et_change_password_new_again);
		view.findViewById(R.id.user_btn_change_password_confirm).setOnClickListener(
				new SaveFieldsClickListener(this, oldField, newField, againField, dialog));
		view.findViewById(R.id.user_btn_change_password_cancle).setOnClickListener(
				new DismissDialogClickListener(this, dialog));
		dialog.show();
	}

	/**
	 * Checks the new password as registration does (6 to 20 characters, typed twice alike), then
	 * changes it on the server.
	 */
	final void saveUserInfo(String oldPassword, String newPassword, String again) {
		int error = 0;
		if (oldPassword.length() == 0 || newPassword.length() == 0)
			error = R.string.user_password_empty_not_allowed;
		else if (newPassword.length() < 6)
			error = R.string.user_error_password_too_short;
		else if (newPassword.length() > 20)
			error = R.string.user_error_password_too_long;
		else if (!newPassword.equals(again))
			error = R.string.user_error_password_not_equal;
		if (error != 0)
			Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
		else
			new ClearDataTask(this).execute(oldPassword, newPassword);
	}

	@Override
	public void onButtonRegisterClicked(View view) {
		showFragment(new RegisterFragment());
	}

	@Override
	public void onSuccess() {
		UserManager.sessionValid = true;
		showFragment(new AccountFragment());
	}

	@Override
	public void onLoggedIn() {
		showFragment(new AccountFragment());
	}

	@Override
	public void onRegistered() {
		showFragment(new AccountFragment());
	}

	/**
	 * A scroll view that reports its height changes (new height, old height), so a form can keep
	 * its fields in sight when the keyboard opens.
	 */
	public static class ScrollViewResized extends ScrollView {
		private IntPairCallback resizeListener;

		public ScrollViewResized(Context context) {
			super(context);
		}

		public ScrollViewResized(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public final void setResizeListener(IntPairCallback listener) {
			resizeListener = listener;
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);
			if (resizeListener != null)
				resizeListener.onPairSelected(h, oldh);
		}
	}
}
