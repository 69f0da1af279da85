// Stand-in for the instant-messaging client library: the callback and listener types the app implements.
// No messaging server here (see io.rong.imkit.RongIM).
package io.rong.imlib;

import io.rong.imlib.model.Message;

public class RongIMClient {

    private RongIMClient() {
    }

    public enum ErrorCode {
        UNKNOWN
    }

    public static abstract class ConnectCallback {

        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {

        /**
         * @param left how many received messages are still to come after this one
         */
        boolean onReceived(Message message, int left);
    }
}
