/*
 * Shows the signed-in account's email and two point counts, and connects the screen's buttons to
 * background tasks. onCreateView binds the views, fills the account label and starts
 * StatusLoadTask, whose string result reaches showRemotePoints. Through AccountClickListener, the
 * sync label runs DataSyncTask and the refresh view runs PointsRefreshTask. The tasks read the
 * package-private activity and point views, so these must be set in onCreateView before any task
 * finishes, and pointsTask keeps the latest refresh so refreshPoints and onStop can cancel it.
 */
package com.norteren.browser.widget;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.norteren.browser.BaseFragment;
import com.norteren.browser.JKUserActivity;
import com.norteren.browser.R;
import com.norteren.browser.content.UserManager;
import com.norteren.browser.database.BookmarkStore;

public final class AccountFragment extends BaseFragment
{

    JKUserActivity activity;
    private AccountHostCallback host;
    private TextView pointsLabelView;
    private TextView accountActionView;
    TextView todayPointsView;
    TextView totalPointsView;
    private TextView accountNameView;
    private TextView loginHintView;
    PointsRefreshTask pointsTask;
    private android.view.View.OnClickListener clickListener;

    public AccountFragment()
    {
        clickListener = new AccountClickListener(this);
    }

    static void refreshPoints(AccountFragment fragment)
    {
        // Requests cancellation of an unfinished earlier refresh so two runs do not both report;
        // the string argument is not read by PointsRefreshTask.
        if(fragment.pointsTask != null && fragment.pointsTask.getStatus() != AsyncTask.Status.FINISHED)
            fragment.pointsTask.cancel(true);
        fragment.pointsTask = new PointsRefreshTask(fragment);
        fragment.pointsTask.execute(new String[] {
            ""
        });
    }

    /**
     * For example, "12" with a local count of 5 shows 12 and 5, "-1" logs out and shows 0 and 0,
     * and a non-numeric or null string toasts a failure and shows 0 and 0.
     */
    static void showRemotePoints(AccountFragment fragment, String s)
    {
        int total = 0;
        int local = 0;
        try {
            int parsed = Integer.parseInt(s);
            // 返回 -1 时注销登录
            if (parsed == -1) {
                fragment.activity.logout();
            } else {
                total = parsed;
                // The session is marked valid only once a value other than -1 has parsed.
                UserManager.sessionValid = true;
                int count = new BookmarkStore().countFiles();
                // A count of -1 leaves the local figure at 0.
                if (count != -1)
                    local = count;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            Toast.makeText(fragment.activity, R.string.remote_points_failure, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(fragment.activity, R.string.remote_points_failure, Toast.LENGTH_LONG).show();
            e.printStackTrace();
        } finally {
            // This block runs on every path, so the labels are always rewritten; both labels use
            // the total_points format.
            try {
                fragment.totalPointsView.setText(fragment.getString(R.string.total_points, Integer.valueOf(total)));
                fragment.todayPointsView.setText(fragment.getString(R.string.total_points, Integer.valueOf(local)));
                // The login dialog is offered only when a count is nonzero and the arguments carry
                // LoginOrRegister set to true.
                if (total != 0 || local != 0) {
                    Bundle arguments = fragment.getArguments();
                    if (arguments != null && arguments.containsKey("LoginOrRegister")
                            && arguments.getBoolean("LoginOrRegister"))
                        fragment.showLoginDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    static void startDataSync(AccountFragment fragment)
    {
        (new DataSyncTask(fragment)).execute(new String[] {
            ""
        });
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        View view = layoutinflater.inflate(R.layout.user_account, viewgroup, false);
        // The hosting activity must be a JKUserActivity, and the next assignment requires it to
        // implement AccountHostCallback.
        activity = (JKUserActivity)getActivity();
        host = activity;
        pointsLabelView = (TextView)view.findViewById(R.id.sync_label);
        pointsLabelView.setOnClickListener(clickListener);
        accountActionView = (TextView)view.findViewById(R.id.refresh_points);
        accountActionView.setOnClickListener(clickListener);
        todayPointsView = (TextView)view.findViewById(R.id.today_points);
        totalPointsView = (TextView)view.findViewById(R.id.total_points);
        accountNameView = (TextView)view.findViewById(R.id.account_name);
        loginHintView = (TextView)view.findViewById(R.id.hint_label);
        // The views are bound before StatusLoadTask starts because its result writes to the point
        // labels.
        refreshAccountInfo();
        (new StatusLoadTask(this)).execute(new String[] {
            ""
        });
        return view;
    }

    @Override
    public final void onStop()
    {
        super.onStop();
        // Cancelling here keeps a late refresh result from updating a stopped fragment.
        if(pointsTask != null && pointsTask.getStatus() != android.os.AsyncTask.Status.FINISHED)
            pointsTask.cancel(true);
    }

    final void refreshAccountInfo()
    {
        String s = UserManager.getInstance().getUserInfo().getEmail();
        String s1 = "";
        // The label is the dialog-title string followed by the email, or by no_user_info when the
        // email is empty.
        if(s.equals(""))
            s1 = (new StringBuilder(String.valueOf(getString(R.string.user_bind_email_dialog_title)))).append(getString(R.string.no_user_info)).toString();
        else
            s1 = (new StringBuilder(String.valueOf(getString(R.string.user_bind_email_dialog_title)))).append(s).toString();
        accountNameView.setText(s1);
        loginHintView.setText(R.string.need_login);
    }

	/**
	 * Confirm runs refreshPoints through SyncDialogListener; the cancel listener does nothing, so
	 * that button only closes the dialog.
	 */
	final void showLoginDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(R.string.bind_dialog_message);
		builder.setPositiveButton(R.string.do_comfirm, new SyncDialogListener(this));
		builder.setNeutralButton(R.string.cancel, new DialogCancelListener(this));
        builder.show();
	}
}
