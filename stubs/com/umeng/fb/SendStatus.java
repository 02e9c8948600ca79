// Stand-in for the Umeng feedback SDK (com.umeng.fb), which no registry serves: a reply's delivery.
package com.umeng.fb;

public enum SendStatus {
    Sending, Sent, Fail, Resending
}
