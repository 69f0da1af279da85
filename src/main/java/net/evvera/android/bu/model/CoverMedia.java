/*
 * Describes one stored media file by ID, path, size field and extension, and makes it Parcelable
 * so it can travel in Intents or Bundles. The Parcel constructor reads the four fields in the
 * order writeToParcel writes them (long, string, int, string), so both methods must change
 * together. CREATOR rebuilds instances from a Parcel.
 */
package net.evvera.android.bu.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CoverMedia implements Parcelable {

    private long ID;
    private String FilePath;
    private int FileSize_k;
    private String ExtensionName;


    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public int getFileSize_k() {
        return FileSize_k;
    }

    public void setFileSize_k(int fileSize_k) {
        FileSize_k = fileSize_k;
    }

    public String getExtensionName() {
        return ExtensionName;
    }

    public void setExtensionName(String extensionName) {
        ExtensionName = extensionName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ID);
        dest.writeString(this.FilePath);
        dest.writeInt(this.FileSize_k);
        dest.writeString(this.ExtensionName);
    }

    public CoverMedia() {
    }

    /**
     * A mismatch in order or type here would shift every later read and corrupt the remaining
     * fields rather than fail cleanly.
     */
    protected CoverMedia(Parcel in) {
        this.ID = in.readLong();
        this.FilePath = in.readString();
        this.FileSize_k = in.readInt();
        this.ExtensionName = in.readString();
    }

    public static final Creator<CoverMedia> CREATOR = new Creator<CoverMedia>() {
        @Override
        public CoverMedia createFromParcel(Parcel source) {
            return new CoverMedia(source);
        }

        @Override
        public CoverMedia[] newArray(int size) {
            return new CoverMedia[size];
        }
    };
}
