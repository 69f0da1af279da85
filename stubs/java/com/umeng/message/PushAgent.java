// Stand-in for the push SDK's agent: there is no push server here, so app-start statistics go nowhere.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent sInstance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    /**
     * Would report the app start to the push server. No such server exists here.
     */
    public void onAppStart() {
    }
}
