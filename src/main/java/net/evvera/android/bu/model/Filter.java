package net.evvera.android.bu.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One filter tab of a channel: the title shown and the value sent as filterValue.
 */
public class Filter implements Parcelable {

    private String DisplayTitle;
    private String Value;

    public String getDisplayTitle() {
        return DisplayTitle;
    }

    public String getValue() {
        return Value;
    }

    public Filter() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.DisplayTitle);
        dest.writeString(this.Value);
    }

    protected Filter(Parcel in) {
        this.DisplayTitle = in.readString();
        this.Value = in.readString();
    }

    public static final Creator<Filter> CREATOR = new Creator<Filter>() {
        @Override
        public Filter createFromParcel(Parcel source) {
            return new Filter(source);
        }

        @Override
        public Filter[] newArray(int size) {
            return new Filter[size];
        }
    };
}
