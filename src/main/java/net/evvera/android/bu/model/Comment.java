/*
 * Holds one comment: its text, author, creation time, like and reference counts, a type code and
 * ID for the commented object, a source code, and the location where it was made. As a Parcelable,
 * writeToParcel and the Parcel constructor process the fields in one shared order, nesting Author
 * and Location through writeParcelable and readParcelable.
 */
package net.evvera.android.bu.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Comment implements Parcelable {

    private long ID;
    private String Content;
    private Author Author;
    private String DateCreated;
    private String DateCreatedDescription;
    private int LikeCount;
    private int ReferenceCount;
    /**
     * CommentObjectType and ReferenceSource are plain int codes; nothing in this class checks or
     * interprets their values.
     */
    private int CommentObjectType;
    private long CommentObjectID;
    private int ReferenceSource;
    /**
     * Written with writeParcelable, so Location has to implement Parcelable; a null location is
     * written and read back as null.
     */
    private Location CreateLocation;

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public Author getAuthor() {
        return Author;
    }

    public void setAuthor(net.evvera.android.bu.model.Author author) {
        Author = author;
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

    public int getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(int likeCount) {
        LikeCount = likeCount;
    }

    public int getReferenceCount() {
        return ReferenceCount;
    }

    public void setReferenceCount(int referenceCount) {
        ReferenceCount = referenceCount;
    }

    public int getCommentObjectType() {
        return CommentObjectType;
    }

    public void setCommentObjectType(int commentObjectType) {
        CommentObjectType = commentObjectType;
    }

    public long getCommentObjectID() {
        return CommentObjectID;
    }

    public void setCommentObjectID(long commentObjectID) {
        CommentObjectID = commentObjectID;
    }

    public int getReferenceSource() {
        return ReferenceSource;
    }

    public void setReferenceSource(int referenceSource) {
        ReferenceSource = referenceSource;
    }

    public Location getCreateLocation() {
        return CreateLocation;
    }

    public void setCreateLocation(net.evvera.android.bu.model.Location createLocation) {
        CreateLocation = createLocation;
    }

    /**
     * The no-arg constructor leaves every field at 0 or null.
     */
    public Comment() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence here must mirror Comment(Parcel) exactly; for example, swapping LikeCount
        // and ReferenceCount on one side would silently exchange their values, since both are
        // ints.
        dest.writeLong(this.ID);
        dest.writeString(this.Content);
        dest.writeParcelable(this.Author, 0);
        dest.writeString(this.DateCreated);
        dest.writeString(this.DateCreatedDescription);
        dest.writeInt(this.LikeCount);
        dest.writeInt(this.ReferenceCount);
        dest.writeInt(this.CommentObjectType);
        // CommentObjectID is a long and is read with readLong; writing it with a different width
        // would misalign every field after it.
        dest.writeLong(this.CommentObjectID);
        dest.writeInt(this.ReferenceSource);
        dest.writeParcelable(this.CreateLocation, 0);
    }

    protected Comment(Parcel in) {
        this.ID = in.readLong();
        this.Content = in.readString();
        // The nested Author is rebuilt through its own class loader and CREATOR, and its fields
        // come out of the same Parcel in Author's own order.
        this.Author = in.readParcelable(net.evvera.android.bu.model.Author.class.getClassLoader());
        this.DateCreated = in.readString();
        this.DateCreatedDescription = in.readString();
        this.LikeCount = in.readInt();
        this.ReferenceCount = in.readInt();
        this.CommentObjectType = in.readInt();
        this.CommentObjectID = in.readLong();
        this.ReferenceSource = in.readInt();
        // The last value read, matching the last one written.
        this.CreateLocation = in.readParcelable(Location.class.getClassLoader());
    }

    /**
     * Must stay public, static and named CREATOR, since Android locates it by that name.
     */
    public static final Parcelable.Creator<Comment> CREATOR = new Parcelable.Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel source) {
            return new Comment(source);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };
}
