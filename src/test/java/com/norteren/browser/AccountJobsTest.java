/*
 * Drives the account and bookmark-sync flows end to end under Robolectric. Each test launches the
 * browser, reaches the account or bookmarks screen through the menu and works its widgets. It then
 * checks the fragment shown, the latest toast, stored preferences and the server's own maps. setUp
 * starts a local ServiceServer, publishes its address in the browser.server property and reports a
 * connected Wi-Fi network; tearDown undoes both. register and login build on openAccount, so each
 * flow starts from a blanked profile.
 */
package com.norteren.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.norteren.browser.bookmark.UserProfile;
import com.norteren.browser.content.MenuIcon;
import com.norteren.browser.content.UserManager;
import com.norteren.browser.database.BookmarkStore;
import com.norteren.browser.sync.SyncDir;
import com.norteren.browser.sync.SyncEntry;
import com.norteren.browser.sync.SyncFile;
import com.norteren.browser.widget.AccountFragment;
import com.norteren.browser.widget.BindEmailFragment;
import com.norteren.browser.widget.RegisterFragment;
import com.norteren.mobile.controller.ControllerManager;

import example.service.ServiceServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

/** The account and sync jobs, from the app's start, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * A new server per test; some tests read its private resetCodes and sessions maps by
     * reflection, so those field names must match the server class.
     */
    private ServiceServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server bind any free port; address() afterwards reports the one it got.
        server = new ServiceServer(0);
        server.start();
        // Set only after start(), so the published address carries the bound port.
        System.setProperty("browser.server", server.address());
        // A device on Wi-Fi.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // Code that asks ConnectivityManager for the active network sees a connected Wi-Fi link
        // instead of none.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
    }

    @After
    public void tearDown() {
        // Cleared so the next test's application falls back to its own default rather than this
        // stopped server's address.
        System.clearProperty("browser.server");
        server.stop();
    }

    /** Opens the account screen from the browser's menu, logged out first unless keepUser. */
    private static JKUserActivity openAccount(boolean keepUser) {
        // A null URL launches with the MAIN intent, and launch idles the looper 300 ms before
        // returning.
        JKBrowserActivity browser = Browser.launch(null);
        // The blanking edits the profile object held by the UserManager singleton in place, so it
        // is what the account screen opened next reads.
        if (!keepUser) {
            UserProfile user = UserManager.getInstance().getUserInfo();
            user.setAccountId("");
            user.setEmail("");
            user.setGender("");
        }
        // Bookmarks.next returns the JKUserActivity this menu selection starts.
        browser.onMenuItemSelected(MenuIcon.get(30));
        return Bookmarks.next(browser, JKUserActivity.class);
    }

    /**
     * Tests tell the register form, login form and account page apart by the fragment class in
     * this container.
     */
    private static Fragment shown(JKUserActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.user_fl_container);
    }

    private static void type(JKUserActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Only the most recent toast is read, so a check after an action that shows no toast would see
     * an older one.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The same password goes into both password fields, so the confirmation always matches;
     * callers check the toast and fragment themselves.
     */
    private static JKUserActivity register(String email, String password) {
        JKUserActivity activity = openAccount(false);
        Bookmarks.click(activity, R.id.wb_user_remarks);
        assertTrue(shown(activity) instanceof RegisterFragment);
        type(activity, R.id.textEmail, email);
        type(activity, R.id.textPassword, password);
        type(activity, R.id.textConfirm, password);
        Bookmarks.click(activity, R.id.button_submit);
        return activity;
    }

    /**
     * The password is typed into the vCode field and the form is sent by clicking the view with id
     * back.
     */
    private static JKUserActivity login(String email, String password) {
        JKUserActivity activity = openAccount(false);
        type(activity, R.id.userEmail, email);
        type(activity, R.id.vCode, password);
        Bookmarks.click(activity, R.id.back);
        return activity;
    }

    @Test
    public void registerCreatesTheUserStoresTheSessionAndShowsTheAccount() throws Exception {
        JKUserActivity activity = register("ann@mail.example", "secret1");
        assertTrue(toast() + " " + shown(activity), shown(activity) instanceof AccountFragment);
        // Registration stores the email as the user id and a non-empty pid as the session.
        assertEquals("ann@mail.example", ControllerManager.getSettingManager().getUserPreferences().getUserId());
        assertTrue(ControllerManager.getSettingManager().getUserPreferences().getUserPid().length() > 0);

        // A second registration opens a fresh logged-out screen, and the already known email must
        // be refused.
        register("ann@mail.example", "secret1");
        assertEquals(activity.getString(R.string.toast_email_exist), toast());
    }

    @Test
    public void registerChecksEmailPasswordLengthAndConfirmation() {
        JKUserActivity activity = openAccount(false);
        Bookmarks.click(activity, R.id.wb_user_remarks);
        // Each row is email, password, confirmation, and pairs by index with the expected toast
        // below: the second row's "short" has 5 characters, the third's password 21, the last
        // one's confirmation differs.
        String[][] cases = { { "no-mail", "secret1", "secret1" }, { "a@mail.example", "short", "short" },
                { "a@mail.example", "123456789012345678901", "123456789012345678901" },
                { "a@mail.example", "secret1", "secret2" } };
        int[] toasts = { R.string.toast_email_format, R.string.toast_password_format, R.string.toast_passwd_char,
                R.string.toast_passwd_confirm };
        // One form is reused and every field overwritten each round; since no row is valid, the
        // register form must still show afterwards.
        for (int i = 0; i < cases.length; i++) {
            type(activity, R.id.textEmail, cases[i][0]);
            type(activity, R.id.textPassword, cases[i][1]);
            type(activity, R.id.textConfirm, cases[i][2]);
            Bookmarks.click(activity, R.id.button_submit);
            assertEquals(activity.getString(toasts[i]), toast());
        }
        assertTrue(shown(activity) instanceof RegisterFragment);
    }

    @Test
    public void loginStoresTheSessionAndAWrongPasswordIsRefused() {
        register("bob@mail.example", "secret1");
        // login first blanks the profile, so the wrong password is tried from a logged-out state.
        JKUserActivity activity = login("bob@mail.example", "wrong12");
        assertEquals(activity.getString(R.string.toast_loginemail_wrong), toast());
        // A refused login leaves the login form in place.
        assertTrue(shown(activity) instanceof BindEmailFragment);

        activity = login("bob@mail.example", "secret1");
        assertEquals(activity.getString(R.string.toast_bind_success), toast());
        assertTrue(shown(activity) instanceof AccountFragment);
        assertEquals("bob@mail.example", UserManager.getInstance().getUserInfo().getEmail());
    }

    @Test
    public void sendResetCodeMailsACodeToAKnownEmail() {
        register("cy@mail.example", "secret1");
        JKUserActivity activity = openAccount(false);
        Bookmarks.click(activity, R.id.sendVCode);
        // The reset dialog opened by sendVCode is the latest dialog shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.email_input)).setText("cy@mail.example");
        dialog.findViewById(R.id.email_confirm).performClick();
        // Work posted by the confirm click runs here, before the toast is read.
        Browser.idle(100);
        assertEquals(activity.getString(R.string.toast_email_sent_success), toast());
        assertNotNull(server.toString(), resetCode("cy@mail.example"));
    }

    private String resetCode(String email) {
        // Null unless the server recorded a code for this email.
        return ((java.util.Map<String, String>) org.robolectric.util.ReflectionHelpers.getField(server, "resetCodes")).get(email);
    }

    @Test
    public void changePasswordFromTheOptionList() {
        JKUserActivity activity = register("dee@mail.example", "secret1");
        // The manage button shows optionList, whose item 0 opens the change-password dialog.
        Bookmarks.click(activity, R.id.user_iv_manage);
        assertTrue(activity.optionList.isShown());
        activity.optionList.performItemClick(null, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.user_et_change_password_old)).setText("secret1");
        ((EditText) dialog.findViewById(R.id.user_et_change_password_new)).setText("secret9");
        ((EditText) dialog.findViewById(R.id.user_et_change_password_new_again)).setText("secret9");
        dialog.findViewById(R.id.user_btn_change_password_confirm).performClick();
        // The looper runs the posted request before the toast check.
        Browser.idle(100);
        assertEquals(activity.getString(R.string.toast_personal_clear_data_success), toast());

        // Logging in with the new password shows the change reached the server.
        login("dee@mail.example", "secret9");
        assertEquals(activity.getString(R.string.toast_bind_success), toast());
    }

    @Test
    public void accountScreenShowsServerAndLocalCounts() {
        JKUserActivity activity = register("eve@mail.example", "secret1");
        SyncFile page = new SyncFile();
        page.setName("Paper");
        page.setTitle("Paper");
        page.setUrl("https://paper.example/");
        // A null second argument adds the bookmark without a parent entry.
        new BookmarkStore().addBookmark(page, null);
        // 0 means the sync succeeded; the latest toast is the failure message.
        assertEquals(toast(), 0, UserManager.getInstance().syncBookmarks());

        // keepUser leaves the session, so the account page opens directly; both counters are
        // expected to format the value 1 after one bookmark was synced.
        activity = openAccount(true);
        assertTrue(shown(activity) instanceof AccountFragment);
        assertEquals(activity.getString(R.string.total_points, 1),
                ((TextView) activity.findViewById(R.id.total_points)).getText().toString());
        assertEquals(activity.getString(R.string.total_points, 1),
                ((TextView) activity.findViewById(R.id.today_points)).getText().toString());
        Bookmarks.click(activity, R.id.refresh_points);
        assertEquals(activity.getString(R.string.sync_success), toast());
        Bookmarks.click(activity, R.id.sync_label);
        assertEquals(activity.getString(R.string.sync_data_success), toast());
    }

    @Test
    public void logoutForgetsTheSessionAndShowsTheLoginForm() {
        JKUserActivity activity = register("fay@mail.example", "secret1");
        Bookmarks.click(activity, R.id.user_iv_manage);
        // Item 1 of the option list logs out; 300 ms of idling lets the posted steps finish.
        activity.optionList.performItemClick(null, 1, 1);
        Browser.idle(300);
        assertTrue(shown(activity) instanceof BindEmailFragment);
        // The stored pid is emptied, not removed.
        assertEquals("", ControllerManager.getSettingManager().getUserPreferences().getUserPid());
    }

    @Test
    public void sinaLoginSignsInThroughTheServer() {
        JKUserActivity activity = openAccount(false);
        Bookmarks.click(activity, R.id.sina);
        assertTrue(shown(activity) instanceof AccountFragment);
        assertEquals("XL", UserManager.getInstance().getUserInfo().getGender());
        assertTrue(UserManager.getInstance().getUserInfo().getEmail().startsWith("XL:sina-"));
    }

    /** The local tree as "parent/name" lines in the order the store lists them. */
    private static String tree() {
        StringBuilder out = new StringBuilder();
        BookmarkStore store = new BookmarkStore();
        // Only one level is walked: root entries from "/", and folder children listed under "//"
        // plus the folder name. Wiki at the root and Paper in News give "Wiki;News;News/Paper;".
        for (Object o : store.listChildren("/")) {
            SyncEntry e = (SyncEntry) o;
            out.append(e.getName()).append(';');
            if (e instanceof SyncDir)
                for (Object c : store.listChildren("//" + e.getName()))
                    out.append(e.getName()).append('/').append(((SyncEntry) c).getName()).append(';');
        }
        return out.toString();
    }

    private static BookmarkFragment bookmarksScreen() {
        JKBrowserActivity browser = Browser.launch(null);
        browser.onMenuItemSelected(MenuIcon.get(2));
        // The bookmark fragment belongs to the JKBookmarkAndHistoryActivity this menu item starts.
        return Bookmarks.next(browser, JKBookmarkAndHistoryActivity.class).getBookmarkFragment();
    }

    @Test
    public void syncUploadsTheQueueAndASecondInstallDownloadsTheTree() {
        register("gus@mail.example", "secret1");
        BookmarkStore store = new BookmarkStore();
        // "/" is the root path and "//News" the path of the News folder added next.
        store.addBookmark(Bookmarks.file("Wiki", "https://wiki.example/", "/"), null);
        store.addBookmark(Bookmarks.dir("News"), null);
        store.addBookmark(Bookmarks.file("Paper", "https://paper.example/", "//News"), null);
        BookmarkFragment fragment = bookmarksScreen();
        Bookmarks.click(fragment.getActivity(), R.id.sync_button);
        assertEquals(fragment.getString(R.string.bm_MSG_downloading_success), toast());
        // Sync emptied the queue of pending operations.
        assertTrue(BookmarkStore.takePendingOperations().isEmpty());
        // The count comes back as a string.
        assertEquals("2", UserManager.getInstance().getFavoriteCount());

        // A second install: no database, no account.
        Bookmarks.freshState();
        RuntimeEnvironment.getApplication().deleteDatabase("jikebrowser.db");
        login("gus@mail.example", "secret1");
        fragment = bookmarksScreen();
        // Nothing is stored locally before this sync, so the tree checked after it came from the
        // server.
        assertEquals(0, new BookmarkStore().countFiles());
        Bookmarks.click(fragment.getActivity(), R.id.sync_button);
        assertEquals("Wiki;News;News/Paper;", tree());
        // Only the two root entries, Wiki and News, are items of the fragment.
        assertEquals(2, fragment.items.size());
    }

    @Test
    public void queuedRenameMoveAndDeleteReachTheServerTree() {
        register("hal@mail.example", "secret1");
        BookmarkStore store = new BookmarkStore();
        store.addBookmark(Bookmarks.dir("News"), null);
        store.addBookmark(Bookmarks.file("Paper", "https://paper.example/", "//News"), null);
        store.addBookmark(Bookmarks.file("Wiki", "https://wiki.example/", "/"), null);
        store.addBookmark(Bookmarks.file("Maps", "https://maps.example/", "/"), null);
        // Traced: News is the only root folder and becomes Press; Wiki is the first root file and
        // moves into Press; Maps is then first and is removed.
        store.renameFolder((SyncEntry) store.listRootFolders().get(0), "Press");
        store.moveTo((SyncEntry) store.listRootFiles().get(0), "//Press");
        store.removeBookmark((SyncEntry) store.listRootFiles().get(0), false);
        String local = tree();
        assertEquals("Press;Press/Paper;Press/Wiki;", local);
        // 0 means the queued rename, move and delete were uploaded.
        assertEquals(0, UserManager.getInstance().uploadBookmarks());

        // What the server sends back replaces the local rows.
        store.resetTable();
        assertEquals(0, UserManager.getInstance().syncBookmarks());
        assertEquals(local, tree());
    }

    @Test
    public void anInvalidSessionSendsTheUserToLogIn() {
        register("ida@mail.example", "secret1");
        ((java.util.Map<?, ?>) ReflectionHelpers.getField(server, "sessions")).clear();
        new BookmarkStore().addBookmark(Bookmarks.file("Wiki", "https://wiki.example/", "/"), null);
        BookmarkFragment fragment = bookmarksScreen();
        Bookmarks.click(fragment.getActivity(), R.id.sync_button);
        assertEquals(fragment.getString(R.string.user_login_invalid), toast());
        // An invalid session must start JKUserActivity, the screen with the login form.
        assertEquals(JKUserActivity.class.getName(),
                shadowOf(fragment.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }
}
