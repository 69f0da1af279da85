package net.evvera.android.bu.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One media file of a post. FilePath is the image url that the lists load.
 */
public class MediaFile implements Parcelable {

    private String FilePath;

    public String getFilePath() {
        return FilePath;
    }

    public MediaFile() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.FilePath);
    }

    protected MediaFile(Parcel in) {
        this.FilePath = in.readString();
    }

    public static final Creator<MediaFile> CREATOR = new Creator<MediaFile>() {
        @Override
        public MediaFile createFromParcel(Parcel source) {
            return new MediaFile(source);
        }

        @Override
        public MediaFile[] newArray(int size) {
            return new MediaFile[size];
        }
    };
}
