package io.swagger.client.model;

/** A collection's title as the app configures it. */
public class CategoryDto {
    private String collectionId;
    private String title;

    /**
     * Only getters exist; nothing in this class sets the fields.
     */
    public String getCollectionId() { return collectionId; }

    public String getTitle() { return title; }
}
