// Stand-in for the Umeng update SDK's update response (com.umeng.b.e), which no registry serves.
package com.umeng.b;

public class e {
    public final String version;
    public final String updateLog;

    public e(String version, String updateLog) {
        this.version = version;
        this.updateLog = updateLog;
    }
}
