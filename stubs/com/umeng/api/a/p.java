// Stand-in for the Umeng social SDK's authorization callback (com.umeng.api.a.p), which no
// registry serves: a(Bundle) on success, a(k) on failure.
package com.umeng.api.a;

import android.os.Bundle;

public interface p {
    void a(Bundle values);

    void a(k error);
}
