/*
 * Holds the post summary that a PostCard carries: id, dates, title and text, a cover media item
 * with a media count, the author, counters and like-related flags. It follows the same Parcelable
 * round trip as the other model types. writeToParcel emits the fields in a fixed order, the
 * protected constructor reads them back in that order, and CREATOR links Android's unparceling to
 * that constructor.
 */
package net.evvera.android.bu.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PostCardContent implements Parcelable {
    private long ID;
    private String DateCreated;
    private String DateCreatedDescription;
    private String Title;
    private String Content;
    private CoverMedia CoverMedia;
    /**
     * MediaCount is stored apart from CoverMedia; nothing here checks that a cover exists when the
     * count is above zero.
     */
    private int MediaCount;
    private Author Author;
    /**
     * The counters are plain ints set from outside; no method in this class changes them or keeps
     * them in step with any other field.
     */
    private int LikeCount;
    private int UnlikeCount;
    private int CommentCount;
    private int ViewCount;
    private boolean IsRecommend;
    private boolean CanLike;
    private boolean CanUnlike;

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getDateCreated() {
        return DateCreated;
    }

    public void setDateCreated(String dateCreated) {
        DateCreated = dateCreated;
    }

    public String getDateCreatedDescription() {
        return DateCreatedDescription;
    }

    public void setDateCreatedDescription(String dateCreatedDescription) {
        DateCreatedDescription = dateCreatedDescription;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public CoverMedia getCoverMedia() {
        return CoverMedia;
    }

    public void setCoverMedia(CoverMedia coverMedia) {
        CoverMedia = coverMedia;
    }

    public int getMediaCount() {
        return MediaCount;
    }

    public void setMediaCount(int mediaCount) {
        MediaCount = mediaCount;
    }

    public Author getAuthor() {
        return Author;
    }

    public void setAuthor(Author author) {
        Author = author;
    }

    public int getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(int likeCount) {
        LikeCount = likeCount;
    }

    public int getUnlikeCount() {
        return UnlikeCount;
    }

    public void setUnlikeCount(int unlikeCount) {
        UnlikeCount = unlikeCount;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(int commentCount) {
        CommentCount = commentCount;
    }

    public int getViewCount() {
        return ViewCount;
    }

    public void setViewCount(int viewCount) {
        ViewCount = viewCount;
    }

    public boolean isRecommend() {
        return IsRecommend;
    }

    public void setIsRecommend(boolean isRecommend) {
        IsRecommend = isRecommend;
    }

    public boolean isCanLike() {
        return CanLike;
    }

    public void setCanLike(boolean canLike) {
        CanLike = canLike;
    }

    public boolean isCanUnlike() {
        return CanUnlike;
    }

    public void setCanUnlike(boolean canUnlike) {
        CanUnlike = canUnlike;
    }

    /**
     * Returning 0 declares no special objects, such as file descriptors, in the flattened form.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence defines the parcel layout, so the Parcel constructor must read the same
        // types in the same order. For example, swapping the LikeCount and UnlikeCount writes on
        // one side only would silently swap the two counts on the other.
        dest.writeLong(this.ID);
        dest.writeString(this.DateCreated);
        dest.writeString(this.DateCreatedDescription);
        dest.writeString(this.Title);
        dest.writeString(this.Content);
        // The caller's flags go on to CoverMedia's writer, while Author below is written with 0.
        dest.writeParcelable(this.CoverMedia, flags);
        dest.writeInt(this.MediaCount);
        dest.writeParcelable(this.Author, 0);
        dest.writeInt(this.LikeCount);
        dest.writeInt(this.UnlikeCount);
        dest.writeInt(this.CommentCount);
        dest.writeInt(this.ViewCount);
        // Flags go out as single bytes, 1 for true and 0 for false.
        dest.writeByte(this.IsRecommend ? (byte) 1 : (byte) 0);
        dest.writeByte(this.CanLike ? (byte) 1 : (byte) 0);
        dest.writeByte(this.CanUnlike ? (byte) 1 : (byte) 0);
    }

    public PostCardContent() {
    }

    /**
     * Mirrors writeToParcel field by field; changing either method alone breaks the round trip.
     */
    protected PostCardContent(Parcel in) {
        this.ID = in.readLong();
        this.DateCreated = in.readString();
        this.DateCreatedDescription = in.readString();
        this.Title = in.readString();
        this.Content = in.readString();
        // The CoverMedia class's loader lets the stored class name resolve to its CREATOR; a cover
        // written as null reads back as null.
        this.CoverMedia = in.readParcelable(net.evvera.android.bu.model.CoverMedia.class.getClassLoader());
        this.MediaCount = in.readInt();
        this.Author = in.readParcelable(net.evvera.android.bu.model.Author.class.getClassLoader());
        this.LikeCount = in.readInt();
        this.UnlikeCount = in.readInt();
        this.CommentCount = in.readInt();
        this.ViewCount = in.readInt();
        // Any nonzero byte reads as true, so 1 gives true and 0 gives false.
        this.IsRecommend = in.readByte() != 0;
        this.CanLike = in.readByte() != 0;
        this.CanUnlike = in.readByte() != 0;
    }

    /**
     * Android finds this static CREATOR field to unparcel PostCardContent, including from
     * PostCard's readParcelable call.
     */
    public static final Parcelable.Creator<PostCardContent> CREATOR = new Parcelable.Creator<PostCardContent>() {
        @Override
        public PostCardContent createFromParcel(Parcel source) {
            return new PostCardContent(source);
        }

        @Override
        public PostCardContent[] newArray(int size) {
            return new PostCardContent[size];
        }
    };
}
