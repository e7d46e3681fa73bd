/*
 * Holds the settings reply that ApiInterface.doCallUrl deserializes through Gson. Each annotated
 * field receives the JSON value whose key matches its @SerializedName, and the getters and setters
 * only read and write those fields. Every value is kept as a String, and a key absent from the
 * reply leaves its field null.
 */
package com.torrilor.response.list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllUrl {

    @SerializedName("live1")
    @Expose
    private String live1;
    @SerializedName("live2")
    @Expose
    private String live2;
    @SerializedName("youtube1")
    @Expose
    private String youtube1;
    @SerializedName("youtube2")
    @Expose
    private String youtube2;
    @SerializedName("youtube3")
    @Expose
    private String youtube3;
    @SerializedName("web")
    @Expose
    private String web;
    @SerializedName("banner")
    @Expose
    private String banner;
    @SerializedName("bannerurl")
    @Expose
    private String bannerurl;
    /**
     * The JSON key is capitalized while the field is not, so the annotation, not the field name,
     * decides the match: renaming the field is harmless, but editing this key stops the value from
     * being filled.
     */
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private String status;

    public String getLive1() {
        return live1;
    }

    public void setLive1(String live1) {
        this.live1 = live1;
    }

    public String getLive2() {
        return live2;
    }

    public void setLive2(String live2) {
        this.live2 = live2;
    }

    public String getYoutube1() {
        return youtube1;
    }

    public void setYoutube1(String youtube1) {
        this.youtube1 = youtube1;
    }

    public String getYoutube2() {
        return youtube2;
    }

    public void setYoutube2(String youtube2) {
        this.youtube2 = youtube2;
    }

    public String getYoutube3() {
        return youtube3;
    }

    public void setYoutube3(String youtube3) {
        this.youtube3 = youtube3;
    }

    public String getWeb() {
        return web;
    }

    public void setWeb(String web) {
        this.web = web;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getBannerurl() {
        return bannerurl;
    }

    public void setBannerurl(String bannerurl) {
        this.bannerurl = bannerurl;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
