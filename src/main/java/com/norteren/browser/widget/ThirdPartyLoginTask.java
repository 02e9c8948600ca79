/*
 * Logs in through one of two external accounts for BindEmailFragment. The first execute argument
 * selects the path: 1 uses r.SINA with the tag "XL", and 2 uses r.TENC with "TX". In either case,
 * the string from l.a, together with the "key" and "uid" fields of the JSON object from l.b, goes
 * to UserManager.loginWithOauth. onPostExecute hides the progress and maps the returned status to
 * the host's onSuccess or to a toast.
 */
package com.norteren.browser.widget;

import android.os.AsyncTask;
import android.widget.Toast;

import com.norteren.browser.R;
import com.norteren.browser.content.UserManager;
import com.umeng.api.a.k;
import com.umeng.api.a.l;
import com.umeng.api.a.r;

import org.json.JSONException;
import org.json.JSONObject;

final class ThirdPartyLoginTask extends AsyncTask {
    final BindEmailFragment owner;

    ThirdPartyLoginTask(BindEmailFragment bindEmailFragment) {
        owner = bindEmailFragment;
    }

    protected final Object doInBackground(Object[] params) {
        // execute must receive an Integer[]. Any other array type fails this cast.
        return login((Integer[]) params);
    }

    private Integer login(Integer... params) {
        if (params[0] == 1) {
            try {
                String accessToken = l.a(owner.activity, r.SINA);
                JSONObject json = l.b(owner.activity, r.SINA);
                return UserManager.getInstance().loginWithOauth(
                        json.getString("key"), json.getString("uid"),
                        accessToken, "XL");
            } catch (k e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (params[0] == 2) {
            try {
                String accessToken = l.a(owner.activity, r.TENC);
                JSONObject json = l.b(owner.activity, r.TENC);
                return UserManager.getInstance().loginWithOauth(
                        json.getString("key"), json.getString("uid"),
                        accessToken, "TX");
            } catch (k e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Reached for any first value other than 1 or 2, or after a k or JSONException has been
        // printed. -1 ends up in the last branch of onPostExecute.
        return -1;
    }

    protected final void onPostExecute(Object result) {
        Integer status = (Integer) result;
        owner.activity.hideProgress();
        // A status of 0 calls the host's onSuccess and shows no toast.
        if (status == 0) {
            owner.host.onSuccess();
        } else if (status == -4) {
            Toast.makeText(owner.activity, R.string.toast_already_bind,
                    Toast.LENGTH_LONG).show();
        } else if (status == -3) {
            Toast.makeText(owner.activity, R.string.toast_bind_failed,
                    Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(owner.activity, R.string.toast_loginemail_wrong,
                    Toast.LENGTH_LONG).show();
        }
    }

    protected final void onPreExecute() {
        owner.activity.showProgress(owner.getString(R.string.progress_authorize));
    }
}
