/*
 * Gson model of one v3/search result: the video's id object and its snippet with the title and
 * thumbnails, both read as nested objects.
 */
package com.torrilor.response.listView;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Item {

    @SerializedName("id")
    @Expose
    private Id id;
    @SerializedName("snippet")
    @Expose
    private Snippet snippet;

    public Id getId() {
        return id;
    }

    public Snippet getSnippet() {
        return snippet;
    }
}
