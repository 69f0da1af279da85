/*
 * Integer codes that describe layout content. There are content kinds, placeholder kinds, public
 * module types, and project display types such as advertisements, post lists, user lists, place
 * lists, topic lists and tag lists. The groups do not share one numbering space, so a code only
 * has meaning alongside the field it came from. For example, Text and Channel are both 1.
 */
package net.evvera.android.bu;

public class LayoutConfig {
    //content type
    public static final int None = 0x00;
    public static final int Text = 0x01;
    public static final int Image = 0x02;
    public static final int Video = 0x03;
    public static final int Web = 0x04;

    //placeholder
    public static final int PlaceDetail = 0x05;
    public static final int PlaceList = 0x06;
    public static final int TagList = 0x07;
    public static final int TagDetail = 0x08;
    public static final int TopicList = 0x09;
    public static final int TopicDetail = 0x0A;

    //module type public
    public static final int Channel = 0x01;
    public static final int Mixed = 0x02;

    //module type project
    public static final int ADS1 = 0; //广告项目
    public static final int ADS2 = 1; //广告项目
    public static final int ADS3 = 2; //广告项目
    /**
     * Some values repeat within the display types: POSTS_LIST1 and WATERFALL2 are both 11, and
     * WATERFALL3 and PostsList2 are both 12, so a switch can hold only one of each pair as a case.
     */
    public static final int POSTS_LIST1 = 11;
    public static final int POSTSLIST1 = 20; //帖子瀑布流
    public static final int POSTSLIST2 = 21; //帖子瀑布流
    public static final int POSTSLIST3 = 22; //帖子瀑布流
    public static final int USERLIST1 = 30; //用户列表
    public static final int USERLIST2 = 31; //用户列表
    public static final int USERLIST3 = 32; //用户列表
    public static final int PLACELIST1 = 40; //地点列表(场所)
    public static final int PLACELIST2 = 41; //地点列表(场所)
    public static final int PLACELIST3 = 42; //地点列表(场所)
    public static final int TOPICLIST1 = 50;
    public static final int TOPICLIST2 = 51;
    public static final int TOPICLIST3 = 52;
    public static final int TAGLIST1 = 60;
    public static final int TAGLIST2 = 61;
    public static final int TAGLIST3 = 62;
    public static final int WATERFALL1 = 10;
    public static final int WATERFALL2 = 11;
    public static final int WATERFALL3 = 12;

    public static final int PostsList2 = 12;
    public static final int PostsList3 = 13;
    public static final int UserList1 = 14;
    public static final int UserList2 = 15;
    public static final int UserList3 = 16;
    public static final int PostsDetail = 2;
    public static final int UserDetail = 3;
}
