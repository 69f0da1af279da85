package net.evvera.android.bu.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A topic: its id, text and the number of posts that joined it.
 */
public class Topic implements Parcelable {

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

    public Topic() {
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

    protected Topic(Parcel in) {
        this.ID = in.readLong();
        this.DisplayContent = in.readString();
        this.RefCount = in.readInt();
    }

    public static final Creator<Topic> CREATOR = new Creator<Topic>() {
        @Override
        public Topic createFromParcel(Parcel source) {
            return new Topic(source);
        }

        @Override
        public Topic[] newArray(int size) {
            return new Topic[size];
        }
    };
}
