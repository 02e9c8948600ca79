// Stand-in for the Umeng update SDK's result listener (com.umeng.b.d), which no registry serves.
// code 0: an update exists (response holds it); 1: no update; 2: no Wi-Fi; 3: time-out.
package com.umeng.b;

public interface d {
    void a(int code, e response);
}
