/*
 * Holds a tag record with forwarding settings, a content type, the Tag itself, a reference count
 * and a list of cover posts, and parcels them in a fixed order. Unlike the other model types, it
 * stores its Post list with writeList and readList rather than the typed-list calls. Each element
 * is therefore written with its type information and rebuilt through the supplied class loader
 * instead of a CREATOR argument.
 */
package net.evvera.android.bu.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TagPost implements Parcelable {
    private boolean CanForward;
    private int ForwardType;
    private boolean ForwardNeedSignin;
    private int ContentType;
    private Tag Tag;
    private int RefCount;
    /**
     * The setter stores the caller's list and the getter returns it as is, so outside changes show
     * here.
     */
    private List<Post> CoverPosts;

    public boolean isCanForward() {
        return CanForward;
    }

    public void setCanForward(boolean canForward) {
        CanForward = canForward;
    }

    public int getForwardType() {
        return ForwardType;
    }

    public void setForwardType(int forwardType) {
        ForwardType = forwardType;
    }

    public boolean isForwardNeedSignin() {
        return ForwardNeedSignin;
    }

    public void setForwardNeedSignin(boolean forwardNeedSignin) {
        ForwardNeedSignin = forwardNeedSignin;
    }

    public List<Post> getCoverPosts() {
        return CoverPosts;
    }

    public void setCoverPosts(List<Post> coverPosts) {
        CoverPosts = coverPosts;
    }

    public int getContentType() {
        return ContentType;
    }

    public void setContentType(int contentType) {
        ContentType = contentType;
    }

    public net.evvera.android.bu.model.Tag getTag() {
        return Tag;
    }

    public void setTag(net.evvera.android.bu.model.Tag tag) {
        Tag = tag;
    }

    public int getRefCount() {
        return RefCount;
    }

    public void setRefCount(int refCount) {
        RefCount = refCount;
    }

    public TagPost() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor: one byte per flag, ints in place,
        // then the Tag with its class name.
        dest.writeByte(this.CanForward ? (byte) 1 : (byte) 0);
        dest.writeInt(this.ForwardType);
        dest.writeByte(this.ForwardNeedSignin ? (byte) 1 : (byte) 0);
        dest.writeInt(this.ContentType);
        dest.writeParcelable(this.Tag, 0);
        dest.writeInt(this.RefCount);
        // writeList writes each entry with its value type ahead of the data, so the reader needs
        // no CREATOR, but every element carries that extra type data.
        dest.writeList(this.CoverPosts);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them.
     */
    protected TagPost(Parcel in) {
        this.CanForward = in.readByte() != 0;
        this.ForwardType = in.readInt();
        this.ForwardNeedSignin = in.readByte() != 0;
        this.ContentType = in.readInt();
        this.Tag = in.readParcelable(net.evvera.android.bu.model.Tag.class.getClassLoader());
        this.RefCount = in.readInt();
        // readList fills the list passed to it rather than returning one, so an empty ArrayList
        // must exist first; Post's class loader lets the stored Post class name resolve.
        this.CoverPosts = new ArrayList<Post>();
        in.readList(this.CoverPosts, Post.class.getClassLoader());
    }

    /**
     * Android uses this static CREATOR field to rebuild a TagPost through the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<TagPost> CREATOR = new Parcelable.Creator<TagPost>() {
        @Override
        public TagPost createFromParcel(Parcel source) {
            return new TagPost(source);
        }

        @Override
        public TagPost[] newArray(int size) {
            return new TagPost[size];
        }
    };
}
