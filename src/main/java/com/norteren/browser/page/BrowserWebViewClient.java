/*
 * Connects a browser tab's WebView events to the tab's state, to dialogs and to extension hooks.
 * Page start resets the tab's state and marks the tab as loading. Page finish updates the URL, the
 * back-forward record and the navigation state, unless the tab is already marked destroyed.
 * Authentication and certificate prompts appear as dialogs, and their listener classes resolve the
 * pending WebView handler. Link clicks go to external apps or to a video action list. The
 * skipVideoCheck flag is shared with VideoOpenListener, which sets it before loading a chosen
 * video; onPageFinished clears it.
 */
package com.norteren.browser.page;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.norteren.browser.R;
import com.norteren.browser.extensions.ExtensionEngine;
import com.norteren.browser.util.Dialogs;
import com.norteren.browser.util.UrlUtils;

final class BrowserWebViewClient extends WebViewClient
{

    /**
     * Holds the tab for the client's whole lifetime; every callback below reads or updates the
     * tab's fields through it.
     */
    public BrowserWebViewClient(BrowserTab browsertab)
    {
        super();
        skipVideoCheck = false;
        tabController = browsertab;
    }

    @Override
    public final void doUpdateVisitedHistory(WebView webview, String s, boolean flag)
    {
        (new StringBuilder()).append("doUpdateVisitedHistory:").append(s).append(flag ? " Reload" : " notReload").toString();
        BrowserTab.logDebug();
        super.doUpdateVisitedHistory(webview, s, flag);
        webview.getTitle();
        BrowserTab.logTitle();
    }

    /**
     * Resubmits the form without asking the user, by sending the resend message to its target
     * after the default handling.
     */
    @Override
    public final void onFormResubmission(WebView webview, Message message, Message message1)
    {
        super.onFormResubmission(webview, message, message1);
        message1.sendToTarget();
    }

    /**
     * Once the tab is marked destroyed, only the skip flag is reset and the tab is left untouched.
     * When the finished URL matches the tab's recorded URL (ignoring case), the load is completed
     * and a back-forward entry may be recorded. For any other URL, an internal recorded URL gets
     * its status set to 0. Otherwise, a back navigation in status 1 records the entry without
     * completing the load.
     */
    @Override
    public final void onPageFinished(WebView webview, String s)
    {
        super.onPageFinished(webview, s);
        // A video played in the page skips the check for its own load only.
        skipVideoCheck = false;
        if (!tabController.destroyed)
        {
            BrowserTab.onLoadFinished(tabController);
            BrowserTab.logDebug();
            BrowserTab.logDebug();
            tabController.setUrl(s);
            if (s.equalsIgnoreCase(tabController.tabState.url))
            {
                // A load that was stopped before it ever finished resets the back-forward record
                // and applies pending state. It saves state only when none exists yet, so an
                // earlier saved state is kept.
                if (!tabController.finishedLoad && tabController.stopped)
                {
                    BrowserTab.logDebug();
                    BrowserTab.resetBackForward(tabController);
                    BrowserTab.applyPendingState(tabController);
                    if (tabController.savedState == null)
                    {
                        tabController.saveState();
                    }
                }
                (new StringBuilder()).append("onPageFinished").append(tabController.loadingStatus).append(" ").append(tabController.loadingNewUrl ? "reload" : "notreload").toString();
                BrowserTab.logDebug();
                // Records an entry only while the status is still 1 or 2 (onPageStarted sets 2)
                // and no new URL load is pending. During a back navigation, the WebView history is
                // cleared and the tab's record reset first, so the new entry is built from a fresh
                // copy of the list.
                if ((tabController.loadingStatus == 2 || tabController.loadingStatus == 1) && !tabController.loadingNewUrl)
                {
                    if (tabController.navigatingBack)
                    {
                        BrowserTab.logDebug();
                        tabController.webView.clearHistory();
                        BrowserTab.resetBackForward(tabController);
                    }
                    tabController.addBackForwardItem(s, tabController.tabState.title, tabController.webView.getOriginalUrl(), webview.copyBackForwardList());
                    BrowserTab.updateNavigationState(tabController);
                }
                // Runs for every matching finish, whether or not an entry was recorded above.
                tabController.doPageLoadFinish(s);
            } else
            if (UrlUtils.isInternalUrl(tabController.tabState.url))
            {
                // The recorded URL is internal and differs from the finished one, so only the
                // status is reset and no history is recorded.
                tabController.setLoadingStatus(0);
            } else
            if (tabController.loadingStatus == 1 && tabController.navigatingBack)
            {
                BrowserTab.logDebug();
                tabController.webView.clearHistory();
                BrowserTab.resetBackForward(tabController);
                tabController.addBackForwardItem(s, tabController.tabState.title, tabController.webView.getOriginalUrl(), webview.copyBackForwardList());
                BrowserTab.updateNavigationState(tabController);
                return;
            }
        }
    }

    /**
     * A start counts as the tab's own load unless a new URL load is pending for a different
     * address. Example: loadingNewUrl is true, the recorded URL is a, and the start is for b. The
     * tab state is kept and only the extension hook runs.
     */
    @Override
    public final void onPageStarted(WebView webview, String s, Bitmap bitmap)
    {
        super.onPageStarted(webview, s, bitmap);
        (new StringBuilder()).append("onPageStarted:").append(s).append(tabController.loadingNewUrl ? " reload" : " notReload").toString();
        BrowserTab.logDebug();
        if (!tabController.loadingNewUrl || s.equalsIgnoreCase(tabController.tabState.url))
        {
            tabController.tabState = new TabState();
            tabController.notifyLoadStarted();
            tabController.setUrl(s);
            // Status 2 is one of the two values onPageFinished accepts before it records a
            // back-forward entry.
            tabController.setLoadingStatus(2);
            tabController.setProgress(0);
            tabController.history.setBackForwardList(webview.copyBackForwardList());
        }
        // Extensions are notified of every start, including starts the tab itself ignores.
        ExtensionEngine.postOnPageStarted(webview, s);
    }

    @Override
    public final void onReceivedError(WebView webview, int i, String s, String s1)
    {
        super.onReceivedError(webview, i, s, s1);
    }

    /**
     * Saved credentials are used only when the handler allows them and the WebView returns a
     * two-element pair for this host and realm. The request is answered without a dialog only when
     * both values are non-null. Otherwise an extension hook runs and a dialog asks the user,
     * pre-filled with whichever value exists. Example: a stored username with a null password
     * fills only the username field.
     */
    @Override
    public final void onReceivedHttpAuthRequest(WebView webview, HttpAuthHandler httpauthhandler, String s, String s1)
    {
        String as[];
        String s2;
        String s3;
        if (httpauthhandler.useHttpAuthUsernamePassword() && webview != null
                && (as = webview.getHttpAuthUsernamePassword(s, s1)) != null && as.length == 2)
        {
            s2 = as[0];
            s3 = as[1];
        } else
        {
            s3 = null;
            s2 = null;
        }
        if (s2 != null && s3 != null)
        {
            httpauthhandler.proceed(s2, s3);
        } else
        {
            ExtensionEngine.preOnReceivedHttpAuthRequest(webview, httpauthhandler, s, s1);
            View view = LayoutInflater.from(tabController.context).inflate(R.layout.http_authentication_dialog, null);
            if (s2 != null)
            {
                ((EditText)view.findViewById(R.id.username_edit)).setText(s2);
            }
            if (s3 != null)
            {
                ((EditText)view.findViewById(R.id.password_edit)).setText(s3);
            }
            // The title is formatted with the host and realm. The positive button gets the view
            // and request details through HttpAuthDialogListener, while the negative button and
            // cancelling both cancel the request.
            AlertDialog alertdialog = (new AlertDialog.Builder(tabController.context)).setTitle(String.format(tabController.context.getString(R.string.HttpAuthenticationDialog_DialogTitle), s, s1))
                    .setIcon(android.R.drawable.ic_dialog_alert).setView(view)
                    .setPositiveButton(R.string.proceed_continue, new HttpAuthDialogListener(this, view, webview, s, s1, httpauthhandler))
                    .setNegativeButton(android.R.string.cancel, new HttpAuthNegativeListener(this, httpauthhandler))
                    .setOnCancelListener(new HttpAuthCancelListener(this, httpauthhandler)).create();
            alertdialog.getWindow().setSoftInputMode(4);
            alertdialog.show();
            // The username field takes focus even when it was pre-filled.
            view.findViewById(R.id.username_edit).requestFocus();
        }
    }

    /**
     * The load waits until the user chooses in the dialog: SslProceedListener continues it and
     * SslCancelListener cancels it. The message is the warning header, a blank line, then one " -
     * " line per checked error flag present. An error carrying two of the four checked flags lists
     * two lines.
     */
    @Override
    public final void onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler, SslError sslerror)
    {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(webview.getResources().getString(R.string.Commons_SslWarningsHeader));
        stringbuilder.append("\n\n");
        if (sslerror.hasError(3))
        {
            stringbuilder.append(" - ");
            stringbuilder.append(webview.getResources().getString(R.string.Commons_SslUntrusted));
            stringbuilder.append("\n");
        }
        if (sslerror.hasError(2))
        {
            stringbuilder.append(" - ");
            stringbuilder.append(webview.getResources().getString(R.string.Commons_SslIDMismatch));
            stringbuilder.append("\n");
        }
        if (sslerror.hasError(1))
        {
            stringbuilder.append(" - ");
            stringbuilder.append(webview.getResources().getString(R.string.Commons_SslExpired));
            stringbuilder.append("\n");
        }
        if (sslerror.hasError(0))
        {
            stringbuilder.append(" - ");
            stringbuilder.append(webview.getResources().getString(R.string.Commons_SslNotYetValid));
            stringbuilder.append("\n");
        }
        Dialogs.showMessageDialog(webview.getContext(), webview.getResources().getString(R.string.Commons_SslWarning), stringbuilder.toString(),
                new SslProceedListener(this, sslerrorhandler), new SslCancelListener(this, sslerrorhandler));
    }

    /**
     * Returns true when the URL is handled here and false to let the WebView load it. URLs with
     * one of the four listed prefixes are sent to another app through a VIEW intent. If starting
     * it throws, for example when nothing can handle the URL, an error dialog appears instead.
     * Both outcomes return true, so the WebView never loads such a URL itself.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String url)
    {
        BrowserTab.logDebug();
        boolean flag;
        if (url.startsWith("vnd.") || url.startsWith("rtsp://") || url.startsWith("itms://") || url.startsWith("itpc://"))
        {
            try
            {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                tabController.context.startActivity(intent);
                flag = true;
            }
            catch (Exception exception)
            {
                (new AlertDialog.Builder(tabController.context)).setTitle(R.string.Main_VndErrorTitle)
                        .setMessage(String.format(tabController.context.getString(R.string.Main_VndErrorMessage), url))
                        .setPositiveButton(android.R.string.ok, new ErrorDialogOkListener(this)).setCancelable(true).create().show();
                flag = true;
            }
        } else
        {
            // Skipped while a video load chosen through VideoOpenListener is under way.
            if (!skipVideoCheck)
            {
                String s1;
                if (url.contains("?"))
                {
                    s1 = url.substring(0, url.indexOf("?"));
                } else
                {
                    s1 = url;
                }
                if (s1.endsWith(".mp4") || s1.endsWith(".3gp") || s1.endsWith(".flv") || s1.endsWith(".f4v")
                        || s1.endsWith(".asf") || s1.endsWith(".avi") || s1.endsWith(".rmvb") || s1.endsWith(".wmv"))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(tabController.context);
                    builder.setTitle(R.string.video);
                    builder.setIcon(R.drawable.icon_video);
                    // The chosen item's index goes to VideoOpenListener together with the URL and
                    // this WebView.
                    builder.setItems(R.array.video_action_list, new VideoOpenListener(this, url, webview));
                    builder.show();
                    return true;
                }
            }
            flag = false;
        }
        return flag;
    }

    /**
     * Package-private so VideoOpenListener can set it; onPageFinished clears it after each load.
     */
    boolean skipVideoCheck;
    /**
     * Package-private so the dialog listeners can reach the tab's context.
     */
    final BrowserTab tabController;
}
