/*
 * A Parcelable that carries no data: writeToParcel writes nothing and the Parcel constructor reads
 * nothing. An Unlike sent through a Parcel comes back as a fresh, empty instance made by CREATOR.
 */
package net.evvera.android.bu.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Unlike implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public Unlike() {
    }

    protected Unlike(Parcel in) {
    }

    public static final Parcelable.Creator<Unlike> CREATOR = new Parcelable.Creator<Unlike>() {
        @Override
        public Unlike createFromParcel(Parcel source) {
            return new Unlike(source);
        }

        @Override
        public Unlike[] newArray(int size) {
            return new Unlike[size];
        }
    };
}
