/*
 * Holds one post's data as plain get/set properties and flattens it into an Android Parcel so it
 * can be passed between components. The data covers text fields, counters and flags, an optional
 * place and author, and lists of tags, topics, media, comments, likes and unlikes. writeToParcel
 * and the Parcel constructor must handle the same fields in the same order, because the Parcel
 * carries only values and no field names. CREATOR is the entry point Android uses to rebuild a
 * Post, and it delegates to that constructor. Each nested type is flattened through its own
 * Parcelable code.
 */
package net.evvera.android.bu.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Post implements Parcelable {

    /**
     * Fields start at Java defaults (0, false, null) when the no-argument constructor is used;
     * nothing in this class fills them, so every list and object reference may be null until a
     * setter runs.
     */
    private long ID;
    private int Type;
    private String DateCreated;
    private String DateCreatedDescription;
    private String Content;
    private String UID;
    private String Title;
    /**
     * The list setters keep the caller's list and the getters return that same list, with no copy,
     * so a change made through either side shows in this post.
     */
    private List<Tag> Tags;
    private List<Topic> Topics;
    private int ViewCount;
    private int LikeCount;
    private int UnlikeCount;
    private int CommentCount;
    private int ShareCount;
    private boolean IsPublic;
    private boolean HasImage;
    private boolean HasVideo;
    private boolean HasPlace;
    /**
     * Place is kept apart from HasPlace; nothing in this class ties the flag to whether Place is
     * null.
     */
    private Place Place;
    private boolean CanComment;
    private boolean CanLike;
    private boolean CanUnlike;
    private boolean IsRecommend;
    private boolean IsHot;
    private int Sort;
    private List<MediaFile> MediaFiles;
    private List<Comment> CommentList;
    private List<Like> LikeList;
    private List<Unlike> UnlikeList;
    private Author Author;

    public boolean isCanUnlike() {
        return CanUnlike;
    }

    public void setCanUnlike(boolean canUnlike) {
        CanUnlike = canUnlike;
    }

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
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

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public List<Tag> getTags() {
        return Tags;
    }

    public void setTags(List<Tag> tags) {
        Tags = tags;
    }

    public List<Topic> getTopics() {
        return Topics;
    }

    public void setTopics(List<Topic> topics) {
        Topics = topics;
    }

    public int getViewCount() {
        return ViewCount;
    }

    public void setViewCount(int viewCount) {
        ViewCount = viewCount;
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

    public int getShareCount() {
        return ShareCount;
    }

    public void setShareCount(int shareCount) {
        ShareCount = shareCount;
    }

    public boolean isPublic() {
        return IsPublic;
    }

    public void setIsPublic(boolean isPublic) {
        IsPublic = isPublic;
    }

    public boolean isHasImage() {
        return HasImage;
    }

    public void setHasImage(boolean hasImage) {
        HasImage = hasImage;
    }

    public boolean isHasVideo() {
        return HasVideo;
    }

    public void setHasVideo(boolean hasVideo) {
        HasVideo = hasVideo;
    }

    public boolean isHasPlace() {
        return HasPlace;
    }

    public void setHasPlace(boolean hasPlace) {
        HasPlace = hasPlace;
    }

    public Place getPlace() {
        return Place;
    }

    public void setPlace(Place place) {
        Place = place;
    }

    public boolean isCanComment() {
        return CanComment;
    }

    public void setCanComment(boolean canComment) {
        CanComment = canComment;
    }

    public boolean isCanLike() {
        return CanLike;
    }

    public void setCanLike(boolean canLike) {
        CanLike = canLike;
    }

    public boolean isRecommend() {
        return IsRecommend;
    }

    public void setIsRecommend(boolean isRecommend) {
        IsRecommend = isRecommend;
    }

    public boolean isHot() {
        return IsHot;
    }

    public void setIsHot(boolean isHot) {
        IsHot = isHot;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    public List<MediaFile> getMediaFiles() {
        return MediaFiles;
    }

    public void setMediaFiles(List<MediaFile> mediaFiles) {
        MediaFiles = mediaFiles;
    }

    public List<Comment> getCommentList() {
        return CommentList;
    }

    public void setCommentList(List<Comment> commentList) {
        CommentList = commentList;
    }

    public List<Like> getLikeList() {
        return LikeList;
    }

    public void setLikeList(List<Like> likeList) {
        LikeList = likeList;
    }

    public List<Unlike> getUnlikeList() {
        return UnlikeList;
    }

    public void setUnlikeList(List<Unlike> unlikeList) {
        UnlikeList = unlikeList;
    }

    public Author getAuthor() {
        return Author;
    }

    public void setAuthor(Author author) {
        Author = author;
    }

    /**
     * Returning 0 declares that the flattened form holds no special objects such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format: the Parcel constructor must read each value
        // back with the matching type at the same position. Adding, dropping or moving a field on
        // one side only shifts every later read, so values land in the wrong fields or reads fail.
        dest.writeLong(this.ID);
        dest.writeInt(this.Type);
        dest.writeString(this.DateCreated);
        dest.writeString(this.DateCreatedDescription);
        dest.writeString(this.Content);
        dest.writeString(this.UID);
        dest.writeString(this.Title);
        // writeTypedList records the list length and then each element through the element type's
        // own writer; a null list is written as a marker that createTypedArrayList turns back into
        // null.
        dest.writeTypedList(this.Tags);
        dest.writeTypedList(this.Topics);
        dest.writeInt(this.ViewCount);
        dest.writeInt(this.LikeCount);
        dest.writeInt(this.UnlikeCount);
        dest.writeInt(this.CommentCount);
        dest.writeInt(this.ShareCount);
        // Each flag is stored as one byte, 1 for true and 0 for false.
        dest.writeByte(this.IsPublic ? (byte) 1 : (byte) 0);
        dest.writeByte(this.HasImage ? (byte) 1 : (byte) 0);
        dest.writeByte(this.HasVideo ? (byte) 1 : (byte) 0);
        dest.writeByte(this.HasPlace ? (byte) 1 : (byte) 0);
        // writeParcelable stores the object's class name before its contents, so the reader can
        // find the matching CREATOR; here the nested flags are 0 rather than the incoming flags.
        dest.writeParcelable(this.Place, 0);
        dest.writeByte(this.CanComment ? (byte) 1 : (byte) 0);
        dest.writeByte(this.CanLike ? (byte) 1 : (byte) 0);
        dest.writeByte(this.CanUnlike ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsRecommend ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsHot ? (byte) 1 : (byte) 0);
        dest.writeInt(this.Sort);
        dest.writeTypedList(this.MediaFiles);
        dest.writeTypedList(this.CommentList);
        dest.writeTypedList(this.LikeList);
        dest.writeTypedList(this.UnlikeList);
        dest.writeParcelable(this.Author, 0);
    }

    /**
     * Leaves every field at its default; callers fill the post through the setters.
     */
    public Post() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. It is protected, so outside code rebuilds a
     * Post through CREATOR.
     */
    protected Post(Parcel in) {
        this.ID = in.readLong();
        this.Type = in.readInt();
        this.DateCreated = in.readString();
        this.DateCreatedDescription = in.readString();
        this.Content = in.readString();
        this.UID = in.readString();
        this.Title = in.readString();
        // Each list call needs the element type's CREATOR to rebuild its items and returns a new
        // ArrayList, or null when a null list was written.
        this.Tags = in.createTypedArrayList(Tag.CREATOR);
        this.Topics = in.createTypedArrayList(Topic.CREATOR);
        this.ViewCount = in.readInt();
        this.LikeCount = in.readInt();
        this.UnlikeCount = in.readInt();
        this.CommentCount = in.readInt();
        this.ShareCount = in.readInt();
        // Any nonzero byte reads as true, so the values written above round-trip: 1 gives true and
        // 0 gives false.
        this.IsPublic = in.readByte() != 0;
        this.HasImage = in.readByte() != 0;
        this.HasVideo = in.readByte() != 0;
        this.HasPlace = in.readByte() != 0;
        // The class loader lets readParcelable resolve the class name stored by writeParcelable; a
        // Place written as null reads back as null.
        this.Place = in.readParcelable(Place.class.getClassLoader());
        this.CanComment = in.readByte() != 0;
        this.CanLike = in.readByte() != 0;
        this.CanUnlike = in.readByte() != 0;
        this.IsRecommend = in.readByte() != 0;
        this.IsHot = in.readByte() != 0;
        this.Sort = in.readInt();
        this.MediaFiles = in.createTypedArrayList(MediaFile.CREATOR);
        this.CommentList = in.createTypedArrayList(Comment.CREATOR);
        this.LikeList = in.createTypedArrayList(Like.CREATOR);
        this.UnlikeList = in.createTypedArrayList(Unlike.CREATOR);
        this.Author = in.readParcelable(Author.class.getClassLoader());
    }

    /**
     * Android looks up this public static field named CREATOR to unparcel a Post. createFromParcel
     * delegates to the Parcel constructor, and newArray allocates typed arrays, for example
     * newArray(3) gives an array of three null slots.
     */
    public static final Parcelable.Creator<Post> CREATOR = new Parcelable.Creator<Post>() {
        @Override
        public Post createFromParcel(Parcel source) {
            return new Post(source);
        }

        @Override
        public Post[] newArray(int size) {
            return new Post[size];
        }
    };
}
