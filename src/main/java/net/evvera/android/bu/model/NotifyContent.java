/*
 * Holds one notification item, with display text, forwarding settings, ordering and creation date,
 * and flattens it into an Android Parcel. Its writes follow the same order and types as Content,
 * with DisplayText taking the first string slot in place of ImagePath. writeToParcel and the
 * Parcel constructor must handle the ten fields in the same order and types. CREATOR is what the
 * framework calls to rebuild instances or to allocate arrays of them.
 */
package net.evvera.android.bu.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NotifyContent implements Parcelable {

    private String DisplayText;
    private boolean CanForward;
    private int ForwardType;
    private boolean ForwardNeedSignin;
    private int ContentType;
    private ForwardParameters ForwardParameters;
    private int Sort;
    private long ID;
    private String DateCreated;
    private String DateCreatedDescription;

    public String getDisplayText() {
        return DisplayText;
    }

    public void setDisplayText(String displayText) {
        DisplayText = displayText;
    }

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


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.DisplayText);
        dest.writeByte(this.CanForward ? (byte) 1 : (byte) 0);
        dest.writeInt(this.ForwardType);
        dest.writeByte(this.ForwardNeedSignin ? (byte) 1 : (byte) 0);
        dest.writeInt(this.ContentType);
        dest.writeParcelable(this.ForwardParameters, flags);
        dest.writeInt(this.Sort);
        dest.writeLong(this.ID);
        dest.writeString(this.DateCreated);
        dest.writeString(this.DateCreatedDescription);
    }

    /**
     * The empty constructor leaves DisplayText, the date strings and ForwardParameters null and
     * every number zero until the setters run.
     */
    public NotifyContent() {
    }

    /**
     * Reads in writeToParcel's order, and any nonzero byte counts as true. If the two methods
     * disagree on order or type, every field after the first mismatch is misread.
     */
    protected NotifyContent(Parcel in) {
        this.DisplayText = in.readString();
        this.CanForward = in.readByte() != 0;
        this.ForwardType = in.readInt();
        this.ForwardNeedSignin = in.readByte() != 0;
        this.ContentType = in.readInt();
        // The ForwardParameters class loader resolves the class name that writeParcelable stored;
        // a null marker yields null.
        this.ForwardParameters = in.readParcelable(net.evvera.android.bu.model.ForwardParameters.class.getClassLoader());
        this.Sort = in.readInt();
        this.ID = in.readLong();
        this.DateCreated = in.readString();
        this.DateCreatedDescription = in.readString();
    }

    /**
     * The framework finds CREATOR by name. createFromParcel delegates to the protected
     * constructor, and newArray returns an array of nulls with the requested size.
     */
    public static final Creator<NotifyContent> CREATOR = new Creator<NotifyContent>() {
        @Override
        public NotifyContent createFromParcel(Parcel source) {
            return new NotifyContent(source);
        }

        @Override
        public NotifyContent[] newArray(int size) {
            return new NotifyContent[size];
        }
    };
}
