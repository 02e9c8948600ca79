// Part of the stand-in for the Umeng feedback SDK (com.umeng.fb), which no registry serves: one
// conversation's replies (the app's FeedbackMessageAdapter on layout umeng_fb_conversation) and a
// field to send more; tapping a reply that failed sends it again.
package com.umeng.fb;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.umeng.common.ResourceLookup;
import com.umeng.fb.resources.FeedbackResourceIds;
import com.umeng.fb.ui.FeedbackMessageAdapter;
import com.umeng.fb.util.ConversationUtils;

public class ConversationActivity extends Activity implements Runnable {
    public static final String EXTRA_ID = "conversation_id";
    Conversation conversation;
    FeedbackMessageAdapter adapter;
    EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(FeedbackResourceIds.getConversationId(this));
        final FeedbackStore store = FeedbackStore.getInstance(this);
        String id = getIntent().getStringExtra(EXTRA_ID);
        conversation = id == null ? null : store.getConversation(id);
        adapter = new FeedbackMessageAdapter(this, conversation);
        ListView list = (ListView) findViewById(ResourceLookup.getIdId("umeng_fb_list"));
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                Reply reply = conversation.getReply(position);
                if (reply.status == SendStatus.Fail) {
                    store.resend(conversation, reply);
                    run();
                }
            }
        });
        input = (EditText) findViewById(ResourceLookup.getIdId("umeng_fb_editTxtFb"));
        findViewById(ResourceLookup.getIdId("umeng_fb_btnSendFb")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (text.length() == 0) {
                    return;
                }
                conversation = store.addUserReply(conversation, text);
                input.setText("");
                run();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        FeedbackStore.getInstance(this).setChangeListener(this);
        run();
    }

    /** Shows the conversation's replies again and counts them as read. */
    @Override
    public void run() {
        adapter.setConversation(conversation);
        adapter.notifyDataSetChanged();
        if (conversation != null) {
            ConversationUtils.markRead(this, conversation);
        }
    }
}
