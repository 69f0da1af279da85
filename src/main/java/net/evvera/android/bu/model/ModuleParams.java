/*
 * Holds the settings of one display module as public fields: title, refresh and display options,
 * its Content items, request URI and parameters, and related tag or topic data. It is Parcelable,
 * and the Parcel constructor reads the fourteen fields in the exact order writeToParcel writes
 * them, so the two must be edited together. Because the fields are public, callers set them
 * directly rather than through accessors.
 */
package net.evvera.android.bu.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ModuleParams implements Parcelable {
    public long ID;
    public String Title;
    public boolean CanRefresh;
    public List<Content> Content ;
    public int DisplayType;
    public int Sort;
    public String ContentRequestURI;
    public ContentRequestParameters ContentRequestParameters;
    public boolean ContentRequestFromURI;
    public List<String> coverImgPathList;
    public String tagOrTopicTitle;
    public int numOfJoinIn;
    public List<Long> postIdList;
    public long topicOrTagId;

    public ModuleParams(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ID);
        dest.writeString(this.Title);
        dest.writeByte(this.CanRefresh ? (byte) 1 : (byte) 0);
        // Content is written as a typed list and read back with Content.CREATOR, so its elements
        // carry no class name. A null list stays null.
        dest.writeTypedList(this.Content);
        dest.writeInt(this.DisplayType);
        dest.writeInt(this.Sort);
        dest.writeString(this.ContentRequestURI);
        // ContentRequestParameters is written with its class name and flags of 0; a null value
        // reads back as null.
        dest.writeParcelable(this.ContentRequestParameters, 0);
        dest.writeByte(this.ContentRequestFromURI ? (byte) 1 : (byte) 0);
        // writeStringList and createStringArrayList keep null: a null coverImgPathList comes back
        // as null, unlike postIdList.
        dest.writeStringList(this.coverImgPathList);
        dest.writeString(this.tagOrTopicTitle);
        dest.writeInt(this.numOfJoinIn);
        // Each postIdList element goes through writeValue with a type tag, so the Long values are
        // rebuilt from that tag and not through the class loader passed on read.
        dest.writeList(this.postIdList);
        dest.writeLong(this.topicOrTagId);
    }

    protected ModuleParams(Parcel in) {
        this.ID = in.readLong();
        this.Title = in.readString();
        this.CanRefresh = in.readByte() != 0;
        this.Content = in.createTypedArrayList(net.evvera.android.bu.model.Content.CREATOR);
        this.DisplayType = in.readInt();
        this.Sort = in.readInt();
        this.ContentRequestURI = in.readString();
        this.ContentRequestParameters = in.readParcelable(net.evvera.android.bu.model.ContentRequestParameters.class.getClassLoader());
        this.ContentRequestFromURI = in.readByte() != 0;
        this.coverImgPathList = in.createStringArrayList();
        this.tagOrTopicTitle = in.readString();
        this.numOfJoinIn = in.readInt();
        // The list is created first because readList appends to it, so a null postIdList reads
        // back as an empty list.
        this.postIdList = new ArrayList<Long>();
        in.readList(this.postIdList, List.class.getClassLoader());
        this.topicOrTagId = in.readLong();
    }

    public static final Creator<ModuleParams> CREATOR = new Creator<ModuleParams>() {
        @Override
        public ModuleParams createFromParcel(Parcel source) {
            return new ModuleParams(source);
        }

        @Override
        public ModuleParams[] newArray(int size) {
            return new ModuleParams[size];
        }
    };
}
