/*
 * Gson holder of a search result's id object; only videoId is mapped.
 */
package com.torrilor.response.listView;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Id {

    @SerializedName("videoId")
    @Expose
    private String videoId;

    public String getVideoId() {
        return videoId;
    }
}
