// Part of the stand-in for the Umeng feedback SDK (com.umeng.fb), which no registry serves: the
// conversation list (the app's FeedbackListAdapter on layout umeng_fb_conversations); a row opens
// the conversation, the button starts a new one. Developer replies are fetched on opening.
package com.umeng.fb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.umeng.common.ResourceLookup;
import com.umeng.fb.resources.FeedbackResourceIds;
import com.umeng.fb.ui.FeedbackListAdapter;

public class ConversationListActivity extends Activity implements Runnable {
    FeedbackListAdapter adapter;
    ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(FeedbackResourceIds.getConversationsId(this));
        list = (ListView) findViewById(ResourceLookup.getIdId("umeng_fb_list"));
        adapter = new FeedbackListAdapter(this, FeedbackStore.getInstance(this).getConversations());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(ConversationListActivity.this, ConversationActivity.class)
                        .putExtra(ConversationActivity.EXTRA_ID, adapter.getConversation(position).id));
            }
        });
        findViewById(ResourceLookup.getIdId("umeng_fb_submit")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ConversationListActivity.this, ConversationActivity.class));
            }
        });
        FeedbackStore.getInstance(this).fetchReplies();
    }

    @Override
    protected void onResume() {
        super.onResume();
        FeedbackStore.getInstance(this).setChangeListener(this);
        run();
    }

    /** Shows the stored conversations again. */
    @Override
    public void run() {
        adapter.setConversations(FeedbackStore.getInstance(this).getConversations());
        adapter.notifyDataSetChanged();
    }
}
