/*
 * Holds one bounty record: its content, whether an amount is attached, its liveness and state, the
 * creation time text, and the nested Author and Target objects. It is a Parcelable whose
 * writeToParcel and Parcel constructor walk the fields in the same order; the two nested objects
 * are written through writeParcelable and read back with their class loaders.
 */
package net.evvera.android.bu.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Bounty implements Parcelable {

    private int ID;
    private String Content;
    private boolean IncludeBounty;
    private int BountyAmount;
    private boolean IsAlive;
    private String DeadTime;
    private int State;
    private String DateCreated;
    private String DateCreatedDescription;
    private Author Author;
    private Target Target;
    /**
     * ID is an int here, unlike the long IDs in Author and Comment; changing its type means
     * switching writeInt and readInt together.
     */
    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public boolean isIncludeBounty() {
        return IncludeBounty;
    }

    public void setIncludeBounty(boolean includeBounty) {
        IncludeBounty = includeBounty;
    }

    public int getBountyAmount() {
        return BountyAmount;
    }

    public void setBountyAmount(int bountyAmount) {
        BountyAmount = bountyAmount;
    }

    public boolean isAlive() {
        return IsAlive;
    }

    public void setIsAlive(boolean isAlive) {
        IsAlive = isAlive;
    }

    public String getDeadTime() {
        return DeadTime;
    }

    public void setDeadTime(String deadTime) {
        DeadTime = deadTime;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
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

    public Author getAuthor() {
        return Author;
    }

    public void setAuthor(net.evvera.android.bu.model.Author author) {
        Author = author;
    }

    public Target getTarget() {
        return Target;
    }

    public void setTarget(net.evvera.android.bu.model.Target target) {
        Target = target;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order and widths must match Bounty(Parcel) field for field; inserting a field in only
        // one place shifts every later read.
        dest.writeInt(this.ID);
        dest.writeString(this.Content);
        dest.writeByte(this.IncludeBounty ? (byte) 1 : (byte) 0);
        dest.writeInt(this.BountyAmount);
        dest.writeByte(this.IsAlive ? (byte) 1 : (byte) 0);
        dest.writeString(this.DeadTime);
        dest.writeInt(this.State);
        dest.writeString(this.DateCreated);
        dest.writeString(this.DateCreatedDescription);
        // writeParcelable writes the nested object's class name before its fields, so the reader
        // can pick Author's CREATOR; a null Author is written as a null marker and reads back as
        // null.
        dest.writeParcelable(this.Author, 0);
        dest.writeParcelable(this.Target, 0);
    }

    /**
     * The empty constructor leaves every field at its default so callers can fill it through
     * setters.
     */
    public Bounty() {
    }

    protected Bounty(Parcel in) {
        this.ID = in.readInt();
        this.Content = in.readString();
        this.IncludeBounty = in.readByte() != 0;
        this.BountyAmount = in.readInt();
        this.IsAlive = in.readByte() != 0;
        this.DeadTime = in.readString();
        this.State = in.readInt();
        this.DateCreated = in.readString();
        this.DateCreatedDescription = in.readString();
        // Passing Author's class loader lets readParcelable find the Author class by the name that
        // was written.
        this.Author = in.readParcelable(net.evvera.android.bu.model.Author.class.getClassLoader());
        this.Target = in.readParcelable(Target.class.getClassLoader());
    }

    /**
     * Required by Parcelable under this exact name; createFromParcel hands the Parcel to the
     * protected constructor.
     */
    public static final Parcelable.Creator<Bounty> CREATOR = new Parcelable.Creator<Bounty>() {
        @Override
        public Bounty createFromParcel(Parcel source) {
            return new Bounty(source);
        }

        @Override
        public Bounty[] newArray(int size) {
            return new Bounty[size];
        }
    };
}
