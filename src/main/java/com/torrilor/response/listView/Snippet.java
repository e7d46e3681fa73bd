/*
 * Gson holder of a search result's snippet: the title shown in the list row, and the thumbnails
 * object, which Gson parses into ThumbnailsList.
 */
package com.torrilor.response.listView;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Snippet {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("thumbnails")
    @Expose
    private ThumbnailsList thumbnails;

    public String getTitle() {
        return title;
    }

    public ThumbnailsList getThumbnails() {
        return thumbnails;
    }
}
