/*
 * Gson holder of a video's snippet; only the description shown on the details screen is mapped.
 */
package com.torrilor.response.detailsResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Snippet {

    @SerializedName("description")
    @Expose
    private String description;

    public String getDescription() {
        return description;
    }
}
