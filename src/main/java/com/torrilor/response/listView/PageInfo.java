/*
 * Gson holder of a search page's pageInfo; only totalResults is mapped, and an absent value leaves
 * it at 0.
 */
package com.torrilor.response.listView;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PageInfo {

    @SerializedName("totalResults")
    @Expose
    private int totalResults;

    public int getTotalResults() {
        return totalResults;
    }
}
