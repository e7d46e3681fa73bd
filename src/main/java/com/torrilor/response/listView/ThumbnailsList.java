/*
 * Gson model grouping three DefaultImage entries read from the JSON keys default, medium and high;
 * a key missing from the input leaves its field null, so callers check before use.
 */
package com.torrilor.response.listView;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ThumbnailsList {

    /**
     * default is a Java keyword, so the field is named _default and the annotation keeps the JSON
     * key.
     */
    @SerializedName("default")
    @Expose
    private DefaultImage _default;
    @SerializedName("medium")
    @Expose
    private DefaultImage medium;
    @SerializedName("high")
    @Expose
    private DefaultImage high;

    public DefaultImage getDefault() {
        return _default;
    }

    public void setDefault(DefaultImage _default) {
        this._default = _default;
    }

    public DefaultImage getMedium() {
        return medium;
    }

    public void setMedium(DefaultImage medium) {
        this.medium = medium;
    }

    public DefaultImage getHigh() {
        return high;
    }

    public void setHigh(DefaultImage high) {
        this.high = high;
    }

}
