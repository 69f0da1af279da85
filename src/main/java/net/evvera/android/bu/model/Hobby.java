package net.evvera.android.bu.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One hobby of a user. No field of it is read, so it carries no state.
 */
public class Hobby implements Parcelable {

    public Hobby() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected Hobby(Parcel in) {
    }

    public static final Creator<Hobby> CREATOR = new Creator<Hobby>() {
        @Override
        public Hobby createFromParcel(Parcel source) {
            return new Hobby(source);
        }

        @Override
        public Hobby[] newArray(int size) {
            return new Hobby[size];
        }
    };
}
