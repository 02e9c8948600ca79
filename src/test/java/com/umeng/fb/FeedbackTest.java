/*
 * Tests the feedback screens end to end on Robolectric, against a local ServiceServer whose
 * address reaches FeedbackStore through the browser.server system property. Sending runs in an
 * AsyncTask whose result lands on the main looper, so each test drives the UI, then polls with
 * await until a reply's status changes. The tests then read the server's record or freshly built
 * list rows. The third test enters through the browser app's menu and checks the unread marker
 * before and after the conversation is opened.
 */
package com.umeng.fb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norteren.browser.JKBrowserActivity;
import com.norteren.browser.AppboxTestSupport;
import com.umeng.common.ResourceLookup;
import example.service.ServiceServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

/** The feedback screens on the SDK stand-in, against the replacement of the app's server in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private ServiceServer server;

    @Before
    public void setUp() throws Exception {
        // Started before any activity is built, so the first send already has an address to post
        // to.
        server = new ServiceServer(0);
        server.start();
        System.setProperty("browser.server", server.address());
        // ResourceLookup keeps a static context, and every id lookup below needs it set first.
        ResourceLookup.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Cleared so the next test does not inherit this server's address or the port-1 address
        // set in serverDownGivesFailThenTapResends.
        System.clearProperty("browser.server");
        server.stop();
    }

    /**
     * Polls up to 250 times, about 5 seconds at 20 ms each. Each round idles the main looper so
     * queued onPostExecute callbacks can run. The final assertTrue turns a timeout into a test
     * failure.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }

    private static View row(ListView list, int position) {
        // A null convertView makes the adapter build a new row from its current data, so calling
        // this again after a status change shows the change.
        return list.getAdapter().getView(position, null, list);
    }

    private static TextView text(View row, String id) {
        return (TextView) row.findViewById(ResourceLookup.getIdId(id));
    }

    @Test
    public void sentTextReachesServerAndShowsSendingThenSent() throws Exception {
        ConversationActivity activity = Robolectric.buildActivity(ConversationActivity.class).setup().get();
        ((EditText) activity.findViewById(ResourceLookup.getIdId("umeng_fb_editTxtFb"))).setText("Pages load slowly");
        activity.findViewById(ResourceLookup.getIdId("umeng_fb_btnSendFb")).performClick();
        ListView list = (ListView) activity.findViewById(ResourceLookup.getIdId("umeng_fb_list"));
        // The send has not been answered yet: its result only lands when await idles the looper.
        assertEquals("Sending", text(row(list, 0), "umeng_fb_state_or_date").getText().toString());
        // The assertion shows that the view with this id holds the message text, while
        // umeng_fb_state_or_date holds the status.
        assertEquals("Pages load slowly", text(row(list, 0), "umeng_fb_stateOrTime").getText().toString());
        await(() -> activity.conversation.lastReply.status == SendStatus.Sent);
        assertEquals("Pages load slowly", server.conversation(activity.conversation.id).get(0).get("content"));
        // Once sent, the status text gives way to a timestamp of the form year-month-day
        // hours:minutes.
        assertTrue(text(row(list, 0), "umeng_fb_state_or_date").getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
    }

    @Test
    public void serverDownGivesFailThenTapResends() throws Exception {
        // Port 1 on the loopback address refuses the connection, so the send's request fails and
        // the reply ends as Fail.
        System.setProperty("browser.server", "http://127.0.0.1:1");
        ConversationActivity activity = Robolectric.buildActivity(ConversationActivity.class).setup().get();
        ((EditText) activity.findViewById(ResourceLookup.getIdId("umeng_fb_editTxtFb"))).setText("Crash on start");
        activity.findViewById(ResourceLookup.getIdId("umeng_fb_btnSendFb")).performClick();
        await(() -> activity.conversation.lastReply.status == SendStatus.Fail);
        ListView list = (ListView) activity.findViewById(ResourceLookup.getIdId("umeng_fb_list"));
        assertEquals("Not sent: tap to send again", text(row(list, 0), "umeng_fb_state_or_date").getText().toString());
        // The conversation's only reply is a failed user reply, which Conversation.update makes
        // PureFail.
        assertEquals(ConversationType.PureFail, activity.conversation.type);

        System.setProperty("browser.server", server.address());
        // The item listener calls resend, which sets Resending before it starts the background
        // send, so the next assertion sees it without waiting.
        list.performItemClick(row(list, 0), 0, 0);
        assertEquals(SendStatus.Resending, activity.conversation.lastReply.status);
        await(() -> activity.conversation.lastReply.status == SendStatus.Sent);
    }

    @Test
    public void listShowsUnreadDeveloperReplyAndConversationShowsBothBubbles() throws Exception {
        FeedbackStore store = FeedbackStore.getInstance(RuntimeEnvironment.getApplication());
        Conversation conversation = store.addUserReply(null, "Add a night mode");
        // The reply must reach the server first, or devReply would attach to a conversation the
        // server does not know.
        await(() -> conversation.lastReply.status == SendStatus.Sent);
        server.devReply(conversation.id, "Coming in the next version");

        ActivityController<JKBrowserActivity> browser = AppboxTestSupport.startApp();
        AppboxTestSupport.menu(browser, 26);
        ConversationListActivity list = Robolectric.buildActivity(ConversationListActivity.class,
                shadowOf(browser.get()).getNextStartedActivity()).setup().get();
        // Two replies means the user's message plus the fetched developer reply.
        await(() -> conversation.replies.size() == 2);
        ListView listView = (ListView) list.findViewById(ResourceLookup.getIdId("umeng_fb_list"));
        View row = row(listView, 0);
        assertEquals("Add a night mode", text(row, "umeng_fb_title").getText().toString());
        assertEquals("Coming in the next version", text(row, "umeng_fb_dev_reply").getText().toString());
        // The developer reply has not been read yet, so the row shows the new-reply marker.
        assertEquals(View.VISIBLE, row.findViewById(ResourceLookup.getIdId("umeng_fb_new_reply_notifier")).getVisibility());

        listView.performItemClick(row, 0, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        // The Intent carries EXTRA_ID, so this screen shows the same conversation. Its onResume
        // runs run(), which marks the conversation as read.
        ConversationActivity thread = Robolectric.buildActivity(ConversationActivity.class, next).setup().get();
        ListView replies = (ListView) thread.findViewById(ResourceLookup.getIdId("umeng_fb_list"));
        View dev = row(replies, 1);
        assertEquals("Coming in the next version", text(dev, "umeng_fb_stateOrTime").getText().toString());
        // The developer's reply at position 1 shows the left-margin view, and the user's own reply
        // hides it.
        assertEquals(View.VISIBLE, dev.findViewById(ResourceLookup.getIdId("umeng_fb_atom_left_margin")).getVisibility());
        assertEquals(View.GONE, row(replies, 0).findViewById(ResourceLookup.getIdId("umeng_fb_atom_left_margin")).getVisibility());
        // A freshly built row shows that opening the conversation cleared the unread marker.
        assertEquals(View.INVISIBLE, row(listView, 0).findViewById(ResourceLookup.getIdId("umeng_fb_new_reply_notifier")).getVisibility());
        browser.pause().stop().destroy();
    }
}
