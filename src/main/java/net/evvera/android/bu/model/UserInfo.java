/*
 * Maps a JSON user-account object onto Java fields through Gson SerializedName keys, covering
 * login details, profile text, level, follower counts, hobbies and albums. Gson fills the private
 * fields by key, so the annotation names decide what is read and written, not the field names. The
 * accessors pass values through unchanged, except getBirthday, which returns the stored string run
 * through DateUtils.getStandardTime. The class does not implement Parcelable, so it is carried as
 * JSON rather than through a Parcel.
 */
package net.evvera.android.bu.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.evvera.android.bu.util.DateUtils;

public class UserInfo {

    /**
     * Keys match the JSON exactly and are case-sensitive. A key that is absent from the JSON
     * leaves its field at the default 0, false or null.
     */
    @SerializedName("ID")
    private int id;
    @SerializedName("NickName")
    private String nickName;
    @SerializedName("Avatar")
    private String Avatar;
    @SerializedName("MobileNumber")
    private String moblieNumber;
    @SerializedName("LoginName")
    private String loginName;
    @SerializedName("Password")
    private String password;
    /**
     * The JSON key "Brithday" fills the birthday field. Changing the key string here would stop
     * that value from being read.
     */
    @SerializedName("Brithday")
    private String birthday;
    @SerializedName("IsMale")
    private boolean isMale;
    @SerializedName("MobileValidated")
    private boolean mobileValidated;
    @SerializedName("TrueName")
    private String trueName;
    @SerializedName("AccountState")
    private int accountState;
    @SerializedName("Horoscope")
    private String horoscope;
    @SerializedName("Age")
    private int age;
    @SerializedName("Career")
    private String career;
    @SerializedName("IMToken")
    private String IMToken;
    @SerializedName("Score")
    private int Score;
    @SerializedName("UserLevel")
    private int UserLevel;
    /**
     * Only a JSON key spelled "Instructionsl" fills this field; a key named "Instructions" would
     * be ignored.
     */
    @SerializedName("Instructionsl")
    private String Instructionsl;
    @SerializedName("Offically")
    private boolean Offically;
    @SerializedName("OfficallyInfo")
    private String OfficallyInfo;
    @SerializedName("UserLevelDescription")
    private String UserLevelDescription;
    @SerializedName("FollowCount")
    private int FollowCount;
    @SerializedName("FollowingCount")
    private int FollowingCount;
    @SerializedName("Followed")
    private boolean Followed;
    /**
     * Gson builds the Album and Hobby elements from nested JSON arrays. An absent array leaves the
     * list null, so callers must check before iterating.
     */
    @SerializedName("Album")
    private List<Album> Album;
    @SerializedName("Hobbies")
    private List<Hobby> Hobbies;

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    /**
     * setMale and setIsMale both assign the same isMale field, so either one can be used.
     */
    public void setMale(boolean male) {
        isMale = male;
    }

    public int getUserLevel() {
        return UserLevel;
    }

    public void setUserLevel(int UserLevel) {
        this.UserLevel = UserLevel;
    }

    public String getInstructionsl() {
        return Instructionsl;
    }

    public void setInstructionsl(String Instructionsl) {
        this.Instructionsl = Instructionsl;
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
        return Album;
    }

    public void setAlbum(List<Album> Album) {
        this.Album = Album;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String Avatar) {
        this.Avatar = Avatar;
    }

    public String getMoblieNumber() {
        return moblieNumber;
    }

    public void setMoblieNumber(String moblieNumber) {
        this.moblieNumber = moblieNumber;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Returns the stored birthday string after conversion by DateUtils.getStandardTime, not the
     * raw value. So calling setBirthday and then getBirthday need not give back the same text.
     * What a null or unexpected string yields depends on that helper.
     */
    public String getBirthday() {
        return DateUtils.getStandardTime(birthday);
    }

    /**
     * Stores the string unchanged; the conversion happens only when it is read.
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public boolean isMale() {
        return isMale;
    }

    public void setIsMale(boolean isMale) {
        this.isMale = isMale;
    }

    public boolean isMobileValidated() {
        return mobileValidated;
    }

    public void setMobileValidated(boolean mobileValidated) {
        this.mobileValidated = mobileValidated;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public int getAccountState() {
        return accountState;
    }

    public void setAccountState(int accountState) {
        this.accountState = accountState;
    }

    public String getHoroscope() {
        return horoscope;
    }

    public void setHoroscope(String horoscope) {
        this.horoscope = horoscope;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getCareer() {
        return career;
    }

    public void setCareer(String career) {
        this.career = career;
    }

    public String getIMToken() {
        return IMToken;
    }

    public void setIMToken(String IMToken) {
        this.IMToken = IMToken;
    }
}
