/*
 * Describes a section: an id and title, a refresh flag, a list of Content items, a display type, a
 * sort value, and request details for its contents (a URI string, a parameters object and a
 * ContentRequestFromURI flag). Accessors expose the fields, and the Parcelable methods flatten and
 * rebuild them in one shared order, with CREATOR delegating to the Parcel constructor.
 */
package net.evvera.android.bu.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Section implements Parcelable {

    private long ID;
    private String Title;
    private boolean CanRefresh;
    /**
     * The field is named Contents, but its accessors are getContent and setContent; they read and
     * replace this same list reference without copying it.
     */
    private List<Content> Contents;
    private int DisplayType;
    private int Sort;
    private String ContentRequestURI;
    private ContentRequestParameters ContentRequestParameters;
    /**
     * This class only stores and parcels the flag; nothing here chooses between ContentRequestURI
     * and ContentRequestParameters based on it.
     */
    private boolean ContentRequestFromURI;

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public boolean isCanRefresh() {
        return CanRefresh;
    }

    public void setCanRefresh(boolean canRefresh) {
        CanRefresh = canRefresh;
    }

    public List<Content> getContent() {
        return Contents;
    }

    public void setContent(List<Content> content) {
        Contents = content;
    }

    public int getDisplayType() {
        return DisplayType;
    }

    public void setDisplayType(int displayType) {
        DisplayType = displayType;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    public String getContentRequestURI() {
        return ContentRequestURI;
    }

    public void setContentRequestURI(String contentRequestURI) {
        ContentRequestURI = contentRequestURI;
    }

    public net.evvera.android.bu.model.ContentRequestParameters getContentRequestParameters() {
        return ContentRequestParameters;
    }

    public void setContentRequestParameters(net.evvera.android.bu.model.ContentRequestParameters contentRequestParameters) {
        ContentRequestParameters = contentRequestParameters;
    }

    public boolean isContentRequestFromURI() {
        return ContentRequestFromURI;
    }

    public void setContentRequestFromURI(boolean contentRequestFromURI) {
        ContentRequestFromURI = contentRequestFromURI;
    }

    public Section() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel layout; the Parcel constructor below reads the same nine
        // values with the same types in the same order.
        dest.writeLong(this.ID);
        dest.writeString(this.Title);
        dest.writeByte(this.CanRefresh ? (byte) 1 : (byte) 0);
        // Each Content item is written through its own writer after the list length; a null list
        // is written as a marker that reads back as null.
        dest.writeTypedList(this.Contents);
        dest.writeInt(this.DisplayType);
        dest.writeInt(this.Sort);
        dest.writeString(this.ContentRequestURI);
        // The parameters object is written with its class name first, so the reader can locate its
        // CREATOR.
        dest.writeParcelable(this.ContentRequestParameters, 0);
        dest.writeByte(this.ContentRequestFromURI ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads back in the order written; it is protected, so outside code goes through CREATOR.
     */
    protected Section(Parcel in) {
        this.ID = in.readLong();
        this.Title = in.readString();
        this.CanRefresh = in.readByte() != 0;
        // Content.CREATOR rebuilds each item; the result is a new ArrayList, or null if a null
        // list was written.
        this.Contents = in.createTypedArrayList(Content.CREATOR);
        this.DisplayType = in.readInt();
        this.Sort = in.readInt();
        this.ContentRequestURI = in.readString();
        this.ContentRequestParameters = in.readParcelable(net.evvera.android.bu.model.ContentRequestParameters.class.getClassLoader());
        this.ContentRequestFromURI = in.readByte() != 0;
    }

    /**
     * Required public static CREATOR field through which Android rebuilds a Section from a Parcel.
     */
    public static final Parcelable.Creator<Section> CREATOR = new Parcelable.Creator<Section>() {
        @Override
        public Section createFromParcel(Parcel source) {
            return new Section(source);
        }

        @Override
        public Section[] newArray(int size) {
            return new Section[size];
        }
    };
}
