/*
 * Holds one user's public profile (identity, score, flags, level, follow counts, hobbies and
 * album) and moves it between Android components as a Parcelable. writeToParcel writes each field
 * in a fixed order, and the Parcel constructor reads them back in that same order; CREATOR
 * connects the framework to that constructor. Booleans travel as single bytes, and the two lists
 * travel as typed lists whose element classes supply their own CREATORs.
 */
package net.evvera.android.bu.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Author implements Parcelable {

    private long ID;
    private String IMToken;
    /**
     * Score and the two follow counts are longs written with writeLong, while Age and UserLevel
     * are ints; the reader has to use the matching width.
     */
    private long Score;
    private boolean IsHot;
    private boolean IsRecommend;
    private String NickName;
    private String Avatar;
    private String Horoscope;
    private int Age;
    private boolean IsMale;
    private int UserLevel;
    private String Instructions;
    private boolean Offically;
    private String OfficallyInfo;
    private String UserLevelDescription;
    private long FollowCount;
    private long FollowingCount;
    private List<Hobby> Hobbies;
    private boolean Followed;
    private List<Album> Album;

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this Author.
     */
    public List<net.evvera.android.bu.model.Album> getAlbum() {
        return Album;
    }

    public void setAlbum(List<net.evvera.android.bu.model.Album> album) {
        Album = album;
    }

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getIMToken() {
        return IMToken;
    }

    public void setIMToken(String IMToken) {
        this.IMToken = IMToken;
    }

    public long getScore() {
        return Score;
    }

    public void setScore(long score) {
        Score = score;
    }

    public boolean isHot() {
        return IsHot;
    }

    public void setIsHot(boolean isHot) {
        IsHot = isHot;
    }

    public boolean isRecommend() {
        return IsRecommend;
    }

    public void setIsRecommend(boolean isRecommend) {
        IsRecommend = isRecommend;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public String getHoroscope() {
        return Horoscope;
    }

    public void setHoroscope(String horoscope) {
        Horoscope = horoscope;
    }

    public int getAge() {
        return Age;
    }

    public void setAge(int age) {
        Age = age;
    }

    public boolean isMale() {
        return IsMale;
    }

    public void setIsMale(boolean isMale) {
        IsMale = isMale;
    }

    public int getUserLevel() {
        return UserLevel;
    }

    public void setUserLevel(int userLevel) {
        UserLevel = userLevel;
    }

    public String getInstructions() {
        return Instructions;
    }

    public void setInstructions(String instructions) {
        Instructions = instructions;
    }

    public boolean isOffically() {
        return Offically;
    }

    public void setOffically(boolean offically) {
        Offically = offically;
    }

    public String getOfficallyInfo() {
        return OfficallyInfo;
    }

    public void setOfficallyInfo(String officallyInfo) {
        OfficallyInfo = officallyInfo;
    }

    public String getUserLevelDescription() {
        return UserLevelDescription;
    }

    public void setUserLevelDescription(String userLevelDescription) {
        UserLevelDescription = userLevelDescription;
    }

    public long getFollowCount() {
        return FollowCount;
    }

    public void setFollowCount(long followCount) {
        FollowCount = followCount;
    }

    public long getFollowingCount() {
        return FollowingCount;
    }

    public void setFollowingCount(long followingCount) {
        FollowingCount = followingCount;
    }

    public List<Hobby> getHobbies() {
        return Hobbies;
    }

    public void setHobbies(List<Hobby> hobbies) {
        Hobbies = hobbies;
    }

    public boolean isFollowed() {
        return Followed;
    }

    public void setFollowed(boolean followed) {
        Followed = followed;
    }

    /**
     * Leaves every field at 0, false or null for callers that fill it through setters.
     */
    public Author() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract with Author(Parcel): each field must be read back
        // at the same position and width, or every later field shifts, so a new field has to be
        // added in both places.
        dest.writeLong(this.ID);
        dest.writeString(this.IMToken);
        dest.writeLong(this.Score);
        // Booleans go out as one byte, 1 for true and 0 for false; the reader maps any non-zero
        // byte back to true.
        dest.writeByte(this.IsHot ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsRecommend ? (byte) 1 : (byte) 0);
        dest.writeString(this.NickName);
        dest.writeString(this.Avatar);
        dest.writeString(this.Horoscope);
        dest.writeInt(this.Age);
        dest.writeByte(this.IsMale ? (byte) 1 : (byte) 0);
        dest.writeInt(this.UserLevel);
        dest.writeString(this.Instructions);
        dest.writeByte(this.Offically ? (byte) 1 : (byte) 0);
        dest.writeString(this.OfficallyInfo);
        dest.writeString(this.UserLevelDescription);
        dest.writeLong(this.FollowCount);
        dest.writeLong(this.FollowingCount);
        // writeTypedList records a null list as -1 and otherwise writes the element count,
        // followed by each Hobby's own fields.
        dest.writeTypedList(this.Hobbies);
        dest.writeByte(this.Followed ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.Album);
    }

    /**
     * CREATOR calls this to rebuild an Author, consuming the fields in the order writeToParcel
     * wrote them.
     */
    protected Author(Parcel in) {
        this.ID = in.readLong();
        this.IMToken = in.readString();
        this.Score = in.readLong();
        this.IsHot = in.readByte() != 0;
        this.IsRecommend = in.readByte() != 0;
        this.NickName = in.readString();
        this.Avatar = in.readString();
        this.Horoscope = in.readString();
        this.Age = in.readInt();
        this.IsMale = in.readByte() != 0;
        this.UserLevel = in.readInt();
        this.Instructions = in.readString();
        this.Offically = in.readByte() != 0;
        this.OfficallyInfo = in.readString();
        this.UserLevelDescription = in.readString();
        this.FollowCount = in.readLong();
        this.FollowingCount = in.readLong();
        // A list written as null comes back as null rather than as an empty list.
        this.Hobbies = in.createTypedArrayList(Hobby.CREATOR);
        this.Followed = in.readByte() != 0;
        // Album is qualified because the simple name here would resolve to the List field, which
        // has no CREATOR.
        this.Album = in.createTypedArrayList(net.evvera.android.bu.model.Album.CREATOR);
    }

    /**
     * Android finds this field by the exact name CREATOR when unmarshalling an Author, so it must
     * stay public, static and named this way.
     */
    public static final Parcelable.Creator<Author> CREATOR = new Parcelable.Creator<Author>() {
        @Override
        public Author createFromParcel(Parcel source) {
            return new Author(source);
        }

        @Override
        public Author[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new Author[size];
        }
    };
}
