// Stand-in for the Umeng social SDK's platform names (com.umeng.api.a.r), which no registry serves.
package com.umeng.api.a;

public enum r {
    SINA, TENC
}
