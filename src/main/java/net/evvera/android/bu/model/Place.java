package net.evvera.android.bu.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The place a post was written at.
 */
public class Place implements Parcelable {

    private String Name;

    public String getName() {
        return Name;
    }

    public Place() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Name);
    }

    protected Place(Parcel in) {
        this.Name = in.readString();
    }

    public static final Creator<Place> CREATOR = new Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel source) {
            return new Place(source);
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }
    };
}
