package net.evvera.android.bu.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One like of a post, with the user who gave it.
 */
public class Like implements Parcelable {

    private Author Author;

    public Author getAuthor() {
        return Author;
    }

    public Like() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.Author, flags);
    }

    protected Like(Parcel in) {
        this.Author = in.readParcelable(net.evvera.android.bu.model.Author.class.getClassLoader());
    }

    public static final Creator<Like> CREATOR = new Creator<Like>() {
        @Override
        public Like createFromParcel(Parcel source) {
            return new Like(source);
        }

        @Override
        public Like[] newArray(int size) {
            return new Like[size];
        }
    };
}
