// Stand-in for the Umeng feedback SDK (com.umeng.fb), which no registry serves. A reply's content is
// its record as JSON text {"content": text, "datetime": ms}; getDisplayText gives the text.
package com.umeng.fb;

import org.json.JSONObject;

public class Reply {
    public String id;
    public String content;
    public ReplyType type;
    public SendStatus status;

    public Reply(String id, String text, long datetime, ReplyType type, SendStatus status) {
        this.id = id;
        this.content = record(text, datetime);
        this.type = type;
        this.status = status;
    }

    static String record(String text, long datetime) {
        try {
            return new JSONObject().put("content", text).put("datetime", datetime).toString();
        } catch (Exception e) {
            return "";
        }
    }

    public String getDisplayText() {
        try {
            return new JSONObject(content).optString("content", "");
        } catch (Exception e) {
            return "";
        }
    }

    public long getDatetime() {
        try {
            return new JSONObject(content).optLong("datetime", 0);
        } catch (Exception e) {
            return 0;
        }
    }
}
