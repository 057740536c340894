package io.swagger.client.model;

/** An image of a showcase item. */
public class ShowcaseImageDto {
    private String url;
    private Integer width;
    private Integer height;

    /**
     * e() returns the url; width and height are boxed and may be null.
     */
    public String e() { return url; }

    public Integer getWidth() { return width; }

    public Integer getHeight() { return height; }
}
