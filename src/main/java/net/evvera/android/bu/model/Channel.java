package net.evvera.android.bu.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One channel of the layout the server sends (GET Layout/Channel): its name, the tab title, its
 * sections, an optional notice and the filter tabs. writeToParcel and the Parcel constructor share
 * one order.
 */
public class Channel implements Parcelable {

    private String Name;
    private String DisplayTitle;
    private List<Section> Sections;
    private NotifyContent NotifyContent;
    private List<Filter> Filters;

    public String getName() {
        return Name;
    }

    public String getDisplayTitle() {
        return DisplayTitle;
    }

    public List<Section> getSections() {
        return Sections;
    }

    /**
     * Null when the channel has no notice.
     */
    public net.evvera.android.bu.model.NotifyContent getNotifyContent() {
        return NotifyContent;
    }

    public List<Filter> getFilters() {
        return Filters;
    }

    public Channel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Name);
        dest.writeString(this.DisplayTitle);
        dest.writeTypedList(this.Sections);
        dest.writeParcelable(this.NotifyContent, flags);
        dest.writeTypedList(this.Filters);
    }

    protected Channel(Parcel in) {
        this.Name = in.readString();
        this.DisplayTitle = in.readString();
        this.Sections = in.createTypedArrayList(Section.CREATOR);
        this.NotifyContent = in.readParcelable(net.evvera.android.bu.model.NotifyContent.class.getClassLoader());
        this.Filters = in.createTypedArrayList(Filter.CREATOR);
    }

    public static final Creator<Channel> CREATOR = new Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel source) {
            return new Channel(source);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };
}
