// Stand-in for the instant-messaging library: the content of a message, with the sender's user info.
package io.rong.imlib.model;

public abstract class MessageContent {

    private UserInfo mUserInfo;

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }
}
