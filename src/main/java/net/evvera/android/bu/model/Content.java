/*
 * Holds one content item, with image path, forwarding settings, ordering and creation date, and
 * flattens it into an Android Parcel so it can travel between components. writeToParcel and the
 * Parcel constructor must handle the ten fields in the same order and with matching types. CREATOR
 * is what the framework calls to rebuild an instance, including for the typed Content list that
 * ModuleParams writes. Getters and setters do no checks, so any field may hold null or zero.
 */
package net.evvera.android.bu.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Content implements Parcelable {

    private String ImagePath;
    private boolean CanForward;
    private int ForwardType;
    private boolean ForwardNeedSignin;
    private int ContentType;
    private ForwardParameters ForwardParameters;
    private int Sort;
    private long ID;
    private String DateCreated;
    private String DateCreatedDescription;


    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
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

    public ForwardParameters getForwardParameters() {
        return ForwardParameters;
    }

    public void setForwardParameters(ForwardParameters forwardParameters) {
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

    /**
     * Each boolean becomes one byte, 1 or 0. The nested ForwardParameters is written with its
     * class name through writeParcelable, passing flags of 0 rather than the caller's flags, and a
     * null value is stored as a null marker that reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ImagePath);
        dest.writeByte(this.CanForward ? (byte) 1 : (byte) 0);
        dest.writeInt(this.ForwardType);
        dest.writeByte(this.ForwardNeedSignin ? (byte) 1 : (byte) 0);
        dest.writeInt(this.ContentType);
        dest.writeParcelable(this.ForwardParameters, 0);
        dest.writeInt(this.Sort);
        dest.writeLong(this.ID);
        dest.writeString(this.DateCreated);
        dest.writeString(this.DateCreatedDescription);
    }

    /**
     * The empty constructor leaves the strings and ForwardParameters null and the numbers zero
     * until the setters run.
     */
    public Content() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel writes them; any byte other than 0
     * counts as true. A field added to one method must be added at the same position in the other,
     * or every later read is shifted.
     */
    protected Content(Parcel in) {
        this.ImagePath = in.readString();
        this.CanForward = in.readByte() != 0;
        this.ForwardType = in.readInt();
        this.ForwardNeedSignin = in.readByte() != 0;
        this.ContentType = in.readInt();
        // The ForwardParameters class loader lets the class name stored by writeParcelable be
        // resolved when the object is rebuilt.
        this.ForwardParameters = in.readParcelable(net.evvera.android.bu.model.ForwardParameters.class.getClassLoader());
        this.Sort = in.readInt();
        this.ID = in.readLong();
        this.DateCreated = in.readString();
        this.DateCreatedDescription = in.readString();
    }

    public static final Creator<Content> CREATOR = new Creator<Content>() {
        @Override
        public Content createFromParcel(Parcel source) {
            return new Content(source);
        }

        @Override
        public Content[] newArray(int size) {
            return new Content[size];
        }
    };
}
