package net.evvera.android.bu.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a content item forwards to: the ID of a post, user, tag or topic (by ForwardType), or
 * the Url of a web page.
 */
public class ForwardParameters implements Parcelable {

    private long ID;
    private String Url;

    public long getId() {
        return ID;
    }

    public String getUrl() {
        return Url;
    }

    public ForwardParameters() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ID);
        dest.writeString(this.Url);
    }

    protected ForwardParameters(Parcel in) {
        this.ID = in.readLong();
        this.Url = in.readString();
    }

    public static final Creator<ForwardParameters> CREATOR = new Creator<ForwardParameters>() {
        @Override
        public ForwardParameters createFromParcel(Parcel source) {
            return new ForwardParameters(source);
        }

        @Override
        public ForwardParameters[] newArray(int size) {
            return new ForwardParameters[size];
        }
    };
}
