package net.evvera.android.bu.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a comment was written (JSON CreateLocation). No field of it is read, so it carries no state.
 */
public class Location implements Parcelable {

    public Location() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected Location(Parcel in) {
    }

    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel source) {
            return new Location(source);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };
}
