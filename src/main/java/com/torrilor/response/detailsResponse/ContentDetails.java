/*
 * Gson holder of a video's contentDetails object; only duration is mapped, and Gson drops any
 * other field.
 */
package com.torrilor.response.detailsResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContentDetails {

    /**
     * ISO 8601, as sent, e.g. "PT4M13S".
     */
    @SerializedName("duration")
    @Expose
    private String duration;

    public String getDuration() {
        return duration;
    }
}
