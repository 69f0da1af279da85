/*
 * Holds a card record and flattens it into an Android Parcel. The record holds forwarding settings
 * (whether it can forward, a forward type, whether sign-in is needed, and forward parameters), a
 * content type, a sort value and a nested PostCardContent. writeToParcel and the protected Parcel
 * constructor handle the fields in one fixed order, and CREATOR routes Android's unparceling to
 * that constructor.
 */
package net.evvera.android.bu.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PostCard implements Parcelable {
    private boolean CanForward;
    private int ForwardType;
    private boolean ForwardNeedSignin;
    private int ContentType;
    private ForwardParameters ForwardParameters;
    private int Sort;
    private PostCardContent Content;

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

    public int getContentType() {
        return ContentType;
    }

    public void setContentType(int contentType) {
        ContentType = contentType;
    }

    public net.evvera.android.bu.model.ForwardParameters getForwardParameters() {
        return ForwardParameters;
    }

    public void setForwardParameters(net.evvera.android.bu.model.ForwardParameters forwardParameters) {
        ForwardParameters = forwardParameters;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    public PostCardContent getContent() {
        return Content;
    }

    public void setContent(PostCardContent content) {
        Content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must mirror the Parcel constructor. Booleans take one byte each (1 or 0),
        // and each nested object is written with its class name ahead of its data.
        dest.writeByte(this.CanForward ? (byte) 1 : (byte) 0);
        dest.writeInt(this.ForwardType);
        dest.writeByte(this.ForwardNeedSignin ? (byte) 1 : (byte) 0);
        dest.writeInt(this.ContentType);
        dest.writeParcelable(this.ForwardParameters, 0);
        dest.writeInt(this.Sort);
        // The nested content gets the caller's flags, while ForwardParameters above gets 0, so any
        // flag passed in here reaches PostCardContent.writeToParcel.
        dest.writeParcelable(this.Content, flags);
    }

    public PostCard() {
    }

    /**
     * Reads the fields back in write order; each nested object is resolved through its own class's
     * loader and comes back null if null was written.
     */
    protected PostCard(Parcel in) {
        this.CanForward = in.readByte() != 0;
        this.ForwardType = in.readInt();
        this.ForwardNeedSignin = in.readByte() != 0;
        this.ContentType = in.readInt();
        this.ForwardParameters = in.readParcelable(net.evvera.android.bu.model.ForwardParameters.class.getClassLoader());
        this.Sort = in.readInt();
        this.Content = in.readParcelable(PostCardContent.class.getClassLoader());
    }

    /**
     * Required public static CREATOR field; Android calls createFromParcel, which defers to the
     * protected constructor, to rebuild a PostCard.
     */
    public static final Parcelable.Creator<PostCard> CREATOR = new Parcelable.Creator<PostCard>() {
        @Override
        public PostCard createFromParcel(Parcel source) {
            return new PostCard(source);
        }

        @Override
        public PostCard[] newArray(int size) {
            return new PostCard[size];
        }
    };
}
