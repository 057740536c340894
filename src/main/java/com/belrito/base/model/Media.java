package com.belrito.base.model;

import java.io.Serializable;

/** One page of a product's media pager: an image or a video, by its URL. */
public class Media implements Serializable {
    private final String id;
    private final String url;
    private final String mediaType;

    /**
     * Fields are final, so a Media never changes once built. Product.getMediaList passes the URL
     * as both id and url.
     */
    public Media(String id, String url, String mediaType) {
        this.id = id;
        this.url = url;
        this.mediaType = mediaType;
    }

    /**
     * Not unique: the same URL listed twice gives two Media with equal ids.
     */
    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    /** "Image", "Video" or "ExternalVideo". */
    public String getMediaType() {
        return mediaType;
    }
}
