package net.evvera.android.bu.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tag: its id, text and the number of posts that carry it.
 */
public class Tag implements Parcelable {

    private long ID;
    private String DisplayContent;
    private int RefCount;

    public long getID() {
        return ID;
    }

    public String getDisplayContent() {
        return DisplayContent;
    }

    public int getRefCount() {
        return RefCount;
    }

    public Tag() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ID);
        dest.writeString(this.DisplayContent);
        dest.writeInt(this.RefCount);
    }

    protected Tag(Parcel in) {
        this.ID = in.readLong();
        this.DisplayContent = in.readString();
        this.RefCount = in.readInt();
    }

    public static final Creator<Tag> CREATOR = new Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel source) {
            return new Tag(source);
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };
}
