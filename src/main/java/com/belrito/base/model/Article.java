package com.belrito.base.model;

/** A blog article of the store: its title, content and web address. */
public class Article {
    public String id;
    public String title;
    public String contentHtml;
    public String url;
    public String handle;

    /**
     * Only url has a getter; the other fields are read directly.
     */
    public String getUrl() {
        return url;
    }
}
