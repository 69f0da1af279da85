// Stand-in for the app-update SDK: there is no update server here, so an update check finds nothing to offer.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

    private UmengUpdateAgent() {
    }

    /**
     * Would ask the update server for a newer version. No such server exists here, so nothing is offered.
     */
    public static void update(Context context) {
    }
}
