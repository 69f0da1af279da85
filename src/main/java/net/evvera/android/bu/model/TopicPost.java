/*
 * Holds a topic together with its forwarding settings, a content-type code, a reference count and
 * a list of cover posts, and flattens them into an Android Parcel. writeToParcel and the Parcel
 * constructor must list the same fields in the same order. CREATOR connects that constructor to
 * Android's unmarshalling.
 */
package net.evvera.android.bu.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TopicPost implements Parcelable {

    private boolean CanForward;
    private int ForwardType;
    private boolean ForwardNeedSignin;
    private int ContentType;
    private Topic Topic;
    private int RefCount;
    private List<Post> CoverPosts;

    public boolean isCanForward() {
        return CanForward;
    }

    public void setCanForward(boolean CanForward) {
        this.CanForward = CanForward;
    }

    public int getForwardType() {
        return ForwardType;
    }

    public void setForwardType(int ForwardType) {
        this.ForwardType = ForwardType;
    }

    public boolean isForwardNeedSignin() {
        return ForwardNeedSignin;
    }

    public void setForwardNeedSignin(boolean ForwardNeedSignin) {
        this.ForwardNeedSignin = ForwardNeedSignin;
    }

    public int getContentType() {
        return ContentType;
    }

    public void setContentType(int ContentType) {
        this.ContentType = ContentType;
    }

    public Topic getTopic() {
        return Topic;
    }

    public void setTopic(Topic Topic) {
        this.Topic = Topic;
    }

    public int getRefCount() {
        return RefCount;
    }

    public void setRefCount(int RefCount) {
        this.RefCount = RefCount;
    }

    public List<Post> getCoverPosts() {
        return CoverPosts;
    }

    public void setCoverPosts(List<Post> CoverPosts) {
        this.CoverPosts = CoverPosts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // As in the other Parcelable models, each boolean is stored as a 1 or 0 byte, and any
        // nonzero byte reads back as true.
        dest.writeByte(CanForward ? (byte) 1 : (byte) 0);
        dest.writeInt(this.ForwardType);
        dest.writeByte(ForwardNeedSignin ? (byte) 1 : (byte) 0);
        dest.writeInt(this.ContentType);
        // writeParcelable stores the Topic's class name before its data, so reading it back needs
        // a class loader. Flags 0 asks for no write-return-value handling. A null Topic
        // round-trips as null.
        dest.writeParcelable(this.Topic, 0);
        dest.writeInt(this.RefCount);
        dest.writeTypedList(this.CoverPosts);
    }

    public TopicPost() {
    }

    protected TopicPost(Parcel in) {
        this.CanForward = in.readByte() != 0;
        this.ForwardType = in.readInt();
        this.ForwardNeedSignin = in.readByte() != 0;
        this.ContentType = in.readInt();
        // Passes Topic's class loader so that the class name written by writeParcelable can be
        // resolved into a Topic instance.
        this.Topic = in.readParcelable(net.evvera.android.bu.model.Topic.class.getClassLoader());
        this.RefCount = in.readInt();
        // Post.CREATOR rebuilds each cover post from the count-prefixed list written by
        // writeTypedList, so Post's own read and write order must match.
        this.CoverPosts = in.createTypedArrayList(Post.CREATOR);
    }

    public static final Parcelable.Creator<TopicPost> CREATOR = new Parcelable.Creator<TopicPost>() {
        @Override
        public TopicPost createFromParcel(Parcel source) {
            return new TopicPost(source);
        }

        @Override
        public TopicPost[] newArray(int size) {
            return new TopicPost[size];
        }
    };
}
