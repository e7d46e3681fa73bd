/*
 * Plain holder for one list row, with no JSON mapping. The setters fill url, title and videoId one
 * at a time, and nothing requires all three to be set before the getters are read.
 */
package com.torrilor.response.listView;

/**
 * One row of the video list.
 */
public class ItemChange {

    private String url;
    private String title;
    private String videoId;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
