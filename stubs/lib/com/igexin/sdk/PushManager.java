// Stand-in for the unserved Getui push SDK: records the start-up call in the local log; no push service is reached.
package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        Log.d("PushManager", "initialize");
    }
}
