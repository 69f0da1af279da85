/*
 * Carries one post with its text, counters, permission and status flags, place, author, and its
 * lists of tags, topics, media, comments, likes and unlikes, and makes it Parcelable.
 * writeToParcel writes all 30 fields in a fixed sequence, and the Parcel constructor reads them
 * back in that same sequence. A field added, removed or reordered in one method must be mirrored
 * in the other, or every later value is misread. Lists use two encodings: Tags is a typed list
 * rebuilt with Tag.CREATOR, while the other five lists store a type tag per element and are read
 * with the element class's loader.
 */
package net.evvera.android.bu.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CoverPost implements Parcelable {

    private long ID;
    private int Type;
    private String DateCreated;
    private String DateCreatedDescription;
    private String Content;
    private String UID;
    private String Title;
    private List<Tag> Tags;
    private List<Topic> Topics;
    private int ViewCount;
    private int LikeCount;
    private int UnlikeCount;
    private int CommentCount;
    private int ShareCount;
    private boolean IsPublic;
    /**
     * HasImage, HasVideo and HasPlace are stored on their own, apart from MediaFiles and Place;
     * nothing in this class keeps the flags in step with those values.
     */
    private boolean HasImage;
    private boolean HasVideo;
    private boolean HasPlace;
    /**
     * Place and Author are nested Parcelables written with their class names, so a null value
     * round-trips as null.
     */
    private Place Place;
    private boolean CanComment;
    private boolean CanLike;
    private boolean CanUnlike;
    private boolean IsRecommend;
    private boolean IsHot;
    private int Sort;

    /**
     * The getters hand out these list references directly and the setters keep the caller's list,
     * so changes made on either side are seen by this post.
     */
    private List<MediaFile> MediaFiles;
    private List<Comment> CommentList;
    private List<Like> LikeList;
    private List<Unlike> UnlikeList;
    private Author Author;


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

    public net.evvera.android.bu.model.Place getPlace() {
        return Place;
    }

    public void setPlace(net.evvera.android.bu.model.Place place) {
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

    public boolean isCanUnlike() {
        return CanUnlike;
    }

    public void setCanUnlike(boolean canUnlike) {
        CanUnlike = canUnlike;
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

    public net.evvera.android.bu.model.Author getAuthor() {
        return Author;
    }

    public void setAuthor(net.evvera.android.bu.model.Author author) {
        Author = author;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ID);
        dest.writeInt(this.Type);
        dest.writeString(this.DateCreated);
        dest.writeString(this.DateCreatedDescription);
        dest.writeString(this.Content);
        dest.writeString(this.UID);
        dest.writeString(this.Title);
        // Tags is written as a typed list with no per-element class names, which is why the
        // constructor needs Tag.CREATOR to rebuild it.
        dest.writeTypedList(this.Tags);
        // Topics and the four lists written near the end go through writeList, which stores each
        // element via writeValue with a type tag. Every element must therefore be a type
        // writeValue accepts, such as a Parcelable.
        dest.writeList(this.Topics);
        dest.writeInt(this.ViewCount);
        dest.writeInt(this.LikeCount);
        dest.writeInt(this.UnlikeCount);
        dest.writeInt(this.CommentCount);
        dest.writeInt(this.ShareCount);
        // Each boolean is written as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.IsPublic ? (byte) 1 : (byte) 0);
        dest.writeByte(this.HasImage ? (byte) 1 : (byte) 0);
        dest.writeByte(this.HasVideo ? (byte) 1 : (byte) 0);
        dest.writeByte(this.HasPlace ? (byte) 1 : (byte) 0);
        // Unlike Content, this class passes the caller's flags on to the nested Place and Author
        // writes.
        dest.writeParcelable(this.Place, flags);
        dest.writeByte(this.CanComment ? (byte) 1 : (byte) 0);
        dest.writeByte(this.CanLike ? (byte) 1 : (byte) 0);
        dest.writeByte(this.CanUnlike ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsRecommend ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsHot ? (byte) 1 : (byte) 0);
        dest.writeInt(this.Sort);
        dest.writeList(this.MediaFiles);
        dest.writeList(this.CommentList);
        dest.writeList(this.LikeList);
        dest.writeList(this.UnlikeList);
        dest.writeParcelable(this.Author, flags);
    }

    public CoverPost() {
    }

    protected CoverPost(Parcel in) {
        this.ID = in.readLong();
        this.Type = in.readInt();
        this.DateCreated = in.readString();
        this.DateCreatedDescription = in.readString();
        this.Content = in.readString();
        this.UID = in.readString();
        this.Title = in.readString();
        // createTypedArrayList returns null when a null Tags list was written, so null stays
        // distinct from an empty list here.
        this.Tags = in.createTypedArrayList(net.evvera.android.bu.model.Tag.CREATOR);
        // The list is created empty first because readList appends into an existing list. A null
        // Topics list written by writeList therefore comes back as an empty list, not null, and
        // the same holds for MediaFiles, CommentList, LikeList and UnlikeList.
        this.Topics = new ArrayList<Topic>();
        in.readList(this.Topics, Topic.class.getClassLoader());
        this.ViewCount = in.readInt();
        this.LikeCount = in.readInt();
        this.UnlikeCount = in.readInt();
        this.CommentCount = in.readInt();
        this.ShareCount = in.readInt();
        // Any nonzero byte reads as true, matching the 1 or 0 written for each flag.
        this.IsPublic = in.readByte() != 0;
        this.HasImage = in.readByte() != 0;
        this.HasVideo = in.readByte() != 0;
        this.HasPlace = in.readByte() != 0;
        // The Place class loader resolves the class name stored by writeParcelable, and a null
        // marker yields null.
        this.Place = in.readParcelable(net.evvera.android.bu.model.Place.class.getClassLoader());
        this.CanComment = in.readByte() != 0;
        this.CanLike = in.readByte() != 0;
        this.CanUnlike = in.readByte() != 0;
        this.IsRecommend = in.readByte() != 0;
        this.IsHot = in.readByte() != 0;
        this.Sort = in.readInt();
        this.MediaFiles = new ArrayList<MediaFile>();
        in.readList(this.MediaFiles, MediaFile.class.getClassLoader());
        this.CommentList = new ArrayList<Comment>();
        in.readList(this.CommentList, Comment.class.getClassLoader());
        this.LikeList = new ArrayList<Like>();
        in.readList(this.LikeList, Like.class.getClassLoader());
        this.UnlikeList = new ArrayList<Unlike>();
        in.readList(this.UnlikeList, Unlike.class.getClassLoader());
        // Author is read last because it is written last; reading it earlier would consume bytes
        // that belong to other fields.
        this.Author = in.readParcelable(net.evvera.android.bu.model.Author.class.getClassLoader());
    }

    /**
     * The framework looks CREATOR up by this exact name. createFromParcel delegates to the
     * protected constructor, and newArray returns an array of nulls with the requested size.
     */
    public static final Creator<CoverPost> CREATOR = new Creator<CoverPost>() {
        @Override
        public CoverPost createFromParcel(Parcel source) {
            return new CoverPost(source);
        }

        @Override
        public CoverPost[] newArray(int size) {
            return new CoverPost[size];
        }
    };
}
