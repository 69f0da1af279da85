package net.evvera.android.bu.model;

/**
 * A picked photo: the path of a local image file. Not parsed from JSON.
 */
public class Photo {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
