/*
 * Holds one user's profile (ID, IM token, score and level, flags, nickname, avatar, text fields,
 * follower counts, hobbies and albums) and moves it between Android components through a Parcel.
 * writeToParcel flattens the fields in a fixed sequence. The protected Parcel constructor, reached
 * through CREATOR, reads them back in that same sequence, so the two methods must always be edited
 * together. Nested Hobby and Album lists are rebuilt by their own CREATORs. The getters and
 * setters only read and write fields and check nothing.
 */
package net.evvera.android.bu.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Target implements Parcelable {

    private long ID;
    private String IMToken;
    private int Score;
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
    private int FollowCount;
    private int FollowingCount;
    private List<Hobby> Hobbies;
    private boolean Followed;
    /**
     * Backing field for getAlbum and setAlbum; the accessors use the shorter name.
     */
    private List<Album> Album_2;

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

    public int getScore() {
        return Score;
    }

    public void setScore(int Score) {
        this.Score = Score;
    }

    public boolean isHot() {
        return IsHot;
    }

    public void setIsHot(boolean IsHot) {
        this.IsHot = IsHot;
    }

    public boolean isRecommend() {
        return IsRecommend;
    }

    public void setIsRecommend(boolean IsRecommend) {
        this.IsRecommend = IsRecommend;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String Avatar) {
        this.Avatar = Avatar;
    }

    public String getHoroscope() {
        return Horoscope;
    }

    public void setHoroscope(String Horoscope) {
        this.Horoscope = Horoscope;
    }

    public int getAge() {
        return Age;
    }

    public void setAge(int Age) {
        this.Age = Age;
    }

    public boolean isMale() {
        return IsMale;
    }

    public void setIsMale(boolean IsMale) {
        this.IsMale = IsMale;
    }

    public int getUserLevel() {
        return UserLevel;
    }

    public void setUserLevel(int UserLevel) {
        this.UserLevel = UserLevel;
    }

    public String getInstructions() {
        return Instructions;
    }

    public void setInstructions(String Instructions) {
        this.Instructions = Instructions;
    }

    public boolean isOffically() {
        return Offically;
    }

    public void setOffically(boolean Offically) {
        this.Offically = Offically;
    }

    public String getOfficallyInfo() {
        return OfficallyInfo;
    }

    public void setOfficallyInfo(String OfficallyInfo) {
        this.OfficallyInfo = OfficallyInfo;
    }

    public String getUserLevelDescription() {
        return UserLevelDescription;
    }

    public void setUserLevelDescription(String UserLevelDescription) {
        this.UserLevelDescription = UserLevelDescription;
    }

    public int getFollowCount() {
        return FollowCount;
    }

    public void setFollowCount(int FollowCount) {
        this.FollowCount = FollowCount;
    }

    public int getFollowingCount() {
        return FollowingCount;
    }

    public void setFollowingCount(int FollowingCount) {
        this.FollowingCount = FollowingCount;
    }

    public List<Hobby> getHobbies() {
        return Hobbies;
    }

    public void setHobbies(List<Hobby> Hobbies) {
        this.Hobbies = Hobbies;
    }

    public boolean isFollowed() {
        return Followed;
    }

    public void setFollowed(boolean Followed) {
        this.Followed = Followed;
    }

    public List<Album> getAlbum() {
        return Album_2;
    }

    public void setAlbum(List<Album> Album) {
        this.Album_2 = Album;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values is a file descriptor, so no
        // special-contents flag is needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format. The Parcel carries no field names, so the Parcel
        // constructor must read the same types in the same order. Adding or moving a field here
        // without mirroring it there shifts every later read.
        dest.writeLong(this.ID);
        dest.writeString(this.IMToken);
        dest.writeInt(this.Score);
        // Each boolean is stored as one byte, 1 for true and 0 for false. The constructor turns
        // any nonzero byte back into true.
        dest.writeByte(IsHot ? (byte) 1 : (byte) 0);
        dest.writeByte(IsRecommend ? (byte) 1 : (byte) 0);
        dest.writeString(this.NickName);
        dest.writeString(this.Avatar);
        dest.writeString(this.Horoscope);
        dest.writeInt(this.Age);
        dest.writeByte(IsMale ? (byte) 1 : (byte) 0);
        dest.writeInt(this.UserLevel);
        dest.writeString(this.Instructions);
        dest.writeByte(Offically ? (byte) 1 : (byte) 0);
        dest.writeString(this.OfficallyInfo);
        dest.writeString(this.UserLevelDescription);
        dest.writeInt(this.FollowCount);
        dest.writeInt(this.FollowingCount);
        // writeTypedList writes the element count and then each Hobby's own writeToParcel output.
        // A null list is written as a marker that createTypedArrayList reads back as null.
        dest.writeTypedList(this.Hobbies);
        dest.writeByte(Followed ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.Album_2);
    }

    /**
     * Leaves numbers at 0, flags false, and strings and lists null, for callers that fill the
     * object through setters.
     */
    public Target() {
    }

    /**
     * Rebuilds an instance from a Parcel made by writeToParcel, reading strictly in write order.
     * Android reaches it through CREATOR.
     */
    protected Target(Parcel in) {
        this.ID = in.readLong();
        this.IMToken = in.readString();
        this.Score = in.readInt();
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
        this.FollowCount = in.readInt();
        this.FollowingCount = in.readInt();
        // Hobby.CREATOR builds each element, so Hobby's own write and read order must match as
        // well. The result is a new list, or null if a null list was written.
        this.Hobbies = in.createTypedArrayList(Hobby.CREATOR);
        this.Followed = in.readByte() != 0;
        this.Album_2 = in.createTypedArrayList(Album.CREATOR);
    }

    /**
     * Android looks up this static field by name when unmarshalling a Target. createFromParcel
     * delegates to the Parcel constructor; newArray only allocates an empty array of the requested
     * size.
     */
    public static final Parcelable.Creator<Target> CREATOR = new Parcelable.Creator<Target>() {
        @Override
        public Target createFromParcel(Parcel source) {
            return new Target(source);
        }

        @Override
        public Target[] newArray(int size) {
            return new Target[size];
        }
    };
}
