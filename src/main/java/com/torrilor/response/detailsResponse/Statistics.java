/*
 * Gson holder of a video's statistics; only viewCount is mapped, kept as the string the JSON
 * carries, e.g. "200".
 */
package com.torrilor.response.detailsResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Statistics {

    /**
     * The API sends counts as strings.
     */
    @SerializedName("viewCount")
    @Expose
    private String viewCount;

    public String getViewCount() {
        return viewCount;
    }
}
