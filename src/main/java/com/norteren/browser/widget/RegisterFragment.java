/*
 * Email registration form with email, password and confirmation fields, each paired with a status
 * icon. onCreateView inflates the layout and wires one shared click listener and one shared focus
 * listener to the views. The focus listener marks each field as it loses focus, while submit
 * checks all fields in order and starts a RegisterTask when all of them pass. The helper classes
 * read the fields directly, so those fields are set only after onCreateView has run, and the host
 * activity must be a JKUserActivity.
 */
package com.norteren.browser.widget;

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
import com.norteren.browser.JKUserActivity.ScrollViewResized;
import com.norteren.browser.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Email register fragment
 */
public final class RegisterFragment extends BaseFragment {
    private TextView resetButton;
    private TextView submitButton;
    ScrollViewResized scrollView;
    /**
     * The host activity. RegisterTask uses it for the progress dialog and the toasts.
     */
    JKUserActivity activity;
    EditText emailField;
    EditText passwordField;
    EditText confirmField;
    /**
     * These three icons are set both by submit and by FieldFocusListener as fields lose focus.
     */
    ImageView emailIcon;
    ImageView passwordIcon;
    ImageView confirmIcon;
    /**
     * The same object as activity. RegisterTask calls onRegistered on it after a successful
     * registration.
     */
    RegisterSuccessListener callback;
    /**
     * Each listener is built once with this fragment and shared by all the views it is set on. The
     * listeners tell those views apart by their ids.
     */
    private View.OnClickListener clickListener = new RegisterClickListener(this);
    private View.OnFocusChangeListener focusListener = new FieldFocusListener(this);

    static boolean isValidEmail(String email) {
        Pattern p = Pattern.compile("\\w+@(\\w+.)+[a-z]{2,3}");
        Matcher m = p.matcher(email);
        return m.matches();
    }

    /**
     * Validates the inputs, marks the fields and starts the registration when all are valid.
     */
    void submit() {
        String email = emailField.getText().toString();
        String password = passwordField.getText().toString();
        String passConfirm = confirmField.getText().toString();
        if (email == null || email.equals("")) {
            emailIcon.setVisibility(View.VISIBLE);
            emailIcon.setImageResource(R.drawable.icon_important);
            Toast.makeText(activity, R.string.toast_email_empty,
                    Toast.LENGTH_LONG).show();
        } else if (!isValidEmail(email)) {
            emailIcon.setVisibility(View.VISIBLE);
            emailIcon.setImageResource(R.drawable.icon_important);
            Toast.makeText(activity, R.string.toast_email_format,
                    Toast.LENGTH_LONG).show();
        } else if (password == null || password.equals("")) {
            emailIcon.setVisibility(View.VISIBLE);
            emailIcon.setImageResource(R.drawable.icon_ok);
            passwordIcon.setVisibility(View.VISIBLE);
            passwordIcon.setImageResource(R.drawable.icon_important);
            Toast.makeText(activity, R.string.toast_password_typein,
                    Toast.LENGTH_LONG).show();
        } else if (password.length() < 6) {
            emailIcon.setVisibility(View.VISIBLE);
            emailIcon.setImageResource(R.drawable.icon_ok);
            passwordIcon.setVisibility(View.VISIBLE);
            passwordIcon.setImageResource(R.drawable.icon_important);
            Toast.makeText(activity, R.string.toast_password_format,
                    Toast.LENGTH_LONG).show();
        } else if (password.length() > 20) {
            emailIcon.setVisibility(View.VISIBLE);
            emailIcon.setImageResource(R.drawable.icon_ok);
            passwordIcon.setVisibility(View.VISIBLE);
            passwordIcon.setImageResource(R.drawable.icon_important);
            Toast.makeText(activity, R.string.toast_passwd_char, Toast.LENGTH_LONG).show();
        } else if (!password.equals(passConfirm)) {
            emailIcon.setVisibility(View.VISIBLE);
            emailIcon.setImageResource(R.drawable.icon_ok);
            passwordIcon.setVisibility(View.VISIBLE);
            passwordIcon.setImageResource(R.drawable.icon_ok);
            confirmIcon.setVisibility(View.VISIBLE);
            confirmIcon.setImageResource(R.drawable.icon_important);
            Toast.makeText(activity, R.string.toast_passwd_confirm, Toast.LENGTH_LONG).show();
        } else {
            // RegisterTask reads this array by index in the order email, password, confirmation.
            new RegisterTask(this).execute(new String[]{email, password, passConfirm});
        }
    }

    /**
     * INVISIBLE hides the icons but keeps their space in the layout.
     */
    void clearInputs() {
        emailField.setText("");
        emailIcon.setVisibility(View.INVISIBLE);
        passwordField.setText("");
        passwordIcon.setVisibility(View.INVISIBLE);
        confirmField.setText("");
        confirmIcon.setVisibility(View.INVISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        activity = (JKUserActivity) getActivity();
        // This assignment compiles only because JKUserActivity implements RegisterSuccessListener.
        // The cast above throws if the fragment is hosted by any other activity.
        callback = activity;

        View rootView = inflater.inflate(R.layout.fragment_register, container, false);
        emailField = (EditText) rootView.findViewById(R.id.textEmail);
        emailField.setOnFocusChangeListener(focusListener);
        passwordField = (EditText) rootView.findViewById(R.id.textPassword);
        passwordField.setOnFocusChangeListener(focusListener);
        confirmField = (EditText) rootView.findViewById(R.id.textConfirm);
        confirmField.setOnFocusChangeListener(focusListener);
        submitButton = (TextView) rootView.findViewById(R.id.button_submit);
        submitButton.setOnClickListener(clickListener);
        resetButton = (TextView) rootView.findViewById(R.id.button_reset);
        resetButton.setOnClickListener(clickListener);
        emailIcon = (ImageView) rootView.findViewById(R.id.iconEmail);
        passwordIcon = (ImageView) rootView.findViewById(R.id.iconPassword);
        confirmIcon = (ImageView) rootView.findViewById(R.id.iconConfirm);
        scrollView = (ScrollViewResized) rootView.findViewById(R.id.scrollView);
        scrollView.setResizeListener(new ScrollAdjuster(this));
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
