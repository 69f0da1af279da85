/*
 * Shared constants for third-party sign-in identifiers and scopes, intent and bundle keys, request
 * codes, the verification-code delay and default paging values.
 */
package net.evvera.android.bu;

/**
 * Constants
 *
 */
public interface Constants {
    String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    String QQ_APP_ID = "YOUR_QQ_APP_ID";
    String QQ_SCOPE = "get_user_info";

    String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
    String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    String WEIBO_SCOPE = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog," + "invitation_write";
    String VALIDATE_CODE = "validateCode";
    String PASS_WORD = "passWord";
    String PHONE_NUMBER = "phoneNumber";

    /**
     * Milliseconds: 60 * 1000 gives 60000, a one-minute delay.
     */
    long DELAY_GET_VERIFY_CODE = 60 * 1000;// 60 s

    String USER_ID = "userID";

    String POST_ID = "postID";
    String CHANNEL_LIST = "channelList";

    int GET_SELECTED_POI = 119;
    String SELECTED_POI = "poi";

    String SELECTED_TITLE = "selectedTitle";

    int GET_TAGS = 1015;

    /**
     * Paging counts from 0, so index 0 with size 10 covers the first ten items.
     */
    int DEFAULT_PAGE_INDEX = 0;// 默认第一页
    int DEFAULT_PAGE_SIZE = 10;// 默认每页10条
}
