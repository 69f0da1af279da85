package net.evvera.android.bu.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One album entry of a user. No field of it is read, so it carries no state.
 */
public class Album implements Parcelable {

    public Album() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected Album(Parcel in) {
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel source) {
            return new Album(source);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };
}
