package net.evvera.android.bu.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parameters for a section's content request: the tag or topic to load and the display type.
 */
public class ContentRequestParameters implements Parcelable {

    private String Tag;
    private String Topic;
    private String DisplayType;

    public String getTag() {
        return Tag;
    }

    public String getTopic() {
        return Topic;
    }

    public String getDisplayType() {
        return DisplayType;
    }

    public ContentRequestParameters() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Tag);
        dest.writeString(this.Topic);
        dest.writeString(this.DisplayType);
    }

    protected ContentRequestParameters(Parcel in) {
        this.Tag = in.readString();
        this.Topic = in.readString();
        this.DisplayType = in.readString();
    }

    public static final Creator<ContentRequestParameters> CREATOR = new Creator<ContentRequestParameters>() {
        @Override
        public ContentRequestParameters createFromParcel(Parcel source) {
            return new ContentRequestParameters(source);
        }

        @Override
        public ContentRequestParameters[] newArray(int size) {
            return new ContentRequestParameters[size];
        }
    };
}
