// Stand-in for the Umeng social SDK's error (com.umeng.api.a.k), which no registry serves.
package com.umeng.api.a;

public class k extends Exception {
    public k(String message) {
        super(message);
    }
}
