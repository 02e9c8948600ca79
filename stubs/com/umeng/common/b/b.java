// Stand-in for the Umeng common helper com.umeng.common.b.b (obfuscated name), which no registry
// serves. Only the member the feedback UI calls: c(String), true for null or "".
package com.umeng.common.b;

public class b {
    public static boolean c(String s) {
        return s == null || s.length() == 0;
    }
}
