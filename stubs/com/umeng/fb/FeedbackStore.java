// Part of the stand-in for the Umeng feedback SDK (com.umeng.fb), which no registry serves: keeps
// the conversations on the device and exchanges replies with the feedback server. The server's
// address is the setting "server" in the preferences file "umeng_feedback"; without it the app's
// server setting browser.server (a system property, see ApiUrls), else DEFAULT_SERVER.
// POST <server>/feedback/reply (form conversation_id, reply_id, content, datetime) sends a user
// reply, answered 200 when kept; GET <server>/feedback/replies?conversation_id=<id> answers a JSON
// array of the developer's replies [{"id","content","datetime"}].
package com.umeng.fb;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FeedbackStore {
    public static final String PREFS = "umeng_feedback";
    public static final String DEFAULT_SERVER = "http://www.feedback.example";

    private static FeedbackStore instance;
    private final Context context;
    private final List conversations = new ArrayList();
    private Runnable changeListener;

    private FeedbackStore(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        load();
    }

    public static synchronized FeedbackStore getInstance(Context context) {
        if (instance == null) {
            instance = new FeedbackStore(context);
        }
        return instance;
    }

    public void setChangeListener(Runnable listener) {
        changeListener = listener;
    }

    public List getConversations() {
        return new ArrayList(conversations);
    }

    public Conversation getConversation(String id) {
        for (int i = 0; i < conversations.size(); i++) {
            if (((Conversation) conversations.get(i)).id.equals(id)) {
                return (Conversation) conversations.get(i);
            }
        }
        return null;
    }

    /** Adds the user's text to the conversation (a new one when null) and sends it. */
    public Conversation addUserReply(Conversation conversation, String text) {
        if (conversation == null) {
            conversation = new Conversation(UUID.randomUUID().toString());
            conversations.add(conversation);
        }
        Reply reply = new Reply(UUID.randomUUID().toString(), text, System.currentTimeMillis(),
                ReplyType.UserReply, SendStatus.Sending);
        conversation.addReply(reply);
        save();
        send(conversation, reply);
        return conversation;
    }

    /** Sends a reply that failed again. */
    public void resend(Conversation conversation, Reply reply) {
        reply.status = SendStatus.Resending;
        conversation.update();
        save();
        send(conversation, reply);
    }

    private String server() {
        String app = System.getProperty("browser.server");
        return context.getSharedPreferences(PREFS, 0).getString("server",
                app == null || app.length() == 0 ? DEFAULT_SERVER : app);
    }

    private void send(final Conversation conversation, final Reply reply) {
        new AsyncTask<Object, Object, Boolean>() {
            @Override
            protected Boolean doInBackground(Object... params) {
                try {
                    String form = "conversation_id=" + URLEncoder.encode(conversation.id, "UTF-8")
                            + "&reply_id=" + URLEncoder.encode(reply.id, "UTF-8")
                            + "&content=" + URLEncoder.encode(reply.getDisplayText(), "UTF-8")
                            + "&datetime=" + reply.getDatetime();
                    HttpURLConnection connection = (HttpURLConnection) new URL(server() + "/feedback/reply").openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    OutputStream out = connection.getOutputStream();
                    out.write(form.getBytes("UTF-8"));
                    out.close();
                    boolean ok = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
                    connection.disconnect();
                    return ok;
                } catch (Exception e) {
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean sent) {
                reply.status = sent ? SendStatus.Sent : SendStatus.Fail;
                conversation.update();
                save();
                notifyChanged();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** Fetches the developer's replies of every conversation that reached the server. */
    public void fetchReplies() {
        final List snapshot = getConversations();
        new AsyncTask<Object, Object, List>() {
            @Override
            protected List doInBackground(Object... params) {
                List found = new ArrayList();
                for (int i = 0; i < snapshot.size(); i++) {
                    Conversation conversation = (Conversation) snapshot.get(i);
                    try {
                        HttpURLConnection connection = (HttpURLConnection) new URL(server()
                                + "/feedback/replies?conversation_id=" + URLEncoder.encode(conversation.id, "UTF-8"))
                                .openConnection();
                        connection.setConnectTimeout(10000);
                        connection.setReadTimeout(10000);
                        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                            continue;
                        }
                        JSONArray array = new JSONArray(read(connection.getInputStream()));
                        for (int j = 0; j < array.length(); j++) {
                            JSONObject o = array.getJSONObject(j);
                            found.add(new Object[] { conversation, new Reply(o.getString("id"), o.getString("content"),
                                    o.optLong("datetime", System.currentTimeMillis()), ReplyType.DevReply, SendStatus.Sent) });
                        }
                    } catch (Exception e) {
                        // the server is down: nothing new
                    }
                }
                return found;
            }

            @Override
            protected void onPostExecute(List found) {
                for (int i = 0; i < found.size(); i++) {
                    Conversation conversation = (Conversation) ((Object[]) found.get(i))[0];
                    Reply reply = (Reply) ((Object[]) found.get(i))[1];
                    boolean known = false;
                    for (int j = 0; j < conversation.replies.size(); j++) {
                        known |= conversation.getReply(j).id.equals(reply.id);
                    }
                    if (!known) {
                        conversation.addReply(reply);
                    }
                }
                save();
                notifyChanged();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }

    private void notifyChanged() {
        if (changeListener != null) {
            changeListener.run();
        }
    }

    private void load() {
        try {
            JSONArray array = new JSONArray(context.getSharedPreferences(PREFS, 0).getString("conversations", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject c = array.getJSONObject(i);
                Conversation conversation = new Conversation(c.getString("id"));
                JSONArray replies = c.getJSONArray("replies");
                for (int j = 0; j < replies.length(); j++) {
                    JSONObject r = replies.getJSONObject(j);
                    Reply reply = new Reply(r.getString("id"), "", 0, ReplyType.valueOf(r.getString("type")),
                            SendStatus.valueOf(r.getString("status")));
                    reply.content = r.getString("content");
                    // a send cut off by the process ending did not arrive
                    if (reply.status == SendStatus.Sending || reply.status == SendStatus.Resending) {
                        reply.status = SendStatus.Fail;
                    }
                    conversation.replies.add(reply);
                }
                conversation.update();
                conversations.add(conversation);
            }
        } catch (Exception e) {
            conversations.clear();
        }
    }

    private void save() {
        try {
            JSONArray array = new JSONArray();
            for (int i = 0; i < conversations.size(); i++) {
                Conversation conversation = (Conversation) conversations.get(i);
                JSONArray replies = new JSONArray();
                for (int j = 0; j < conversation.replies.size(); j++) {
                    Reply reply = conversation.getReply(j);
                    replies.put(new JSONObject().put("id", reply.id).put("content", reply.content)
                            .put("type", reply.type.name()).put("status", reply.status.name()));
                }
                array.put(new JSONObject().put("id", conversation.id).put("replies", replies));
            }
            SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, 0).edit();
            editor.putString("conversations", array.toString()).commit();
        } catch (Exception e) {
            // nothing kept
        }
    }
}
