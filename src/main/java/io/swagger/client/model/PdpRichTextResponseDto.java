package io.swagger.client.model;

/** GET /api/products/{id}/rich-text: extra HTML for the product page. */
public class PdpRichTextResponseDto {
    private String content;

    /**
     * a() returns the HTML content unchanged, as one string.
     */
    public String a() { return content; }
}
