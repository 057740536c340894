/*
 * Holds one showcase with its type and enabled and title flags, its groups, its items and a nested
 * metadata record. Each one-letter getter returns one field unchanged, with no default applied.
 */
package io.swagger.client.model;

import java.util.List;

/** GET /api/showcases: one showcase (a home-screen layout) with its items. */
public class ShowcaseDTO {
    private String id;
    private String type;
    private Boolean enabled;
    private Boolean titleVisible;
    private List<Group> groups;
    private List<ShowcaseItemDto> items;
    private Metadata metadata;

    public Boolean a() { return enabled; }

    public List<Group> b() { return groups; }

    public String c() { return id; }

    public List<ShowcaseItemDto> d() { return items; }

    public Metadata e() { return metadata; }

    public Boolean f() { return titleVisible; }

    public String g() { return type; }

    /**
     * Metadata is a static nested class, so it can exist without a ShowcaseDTO instance. Its a()
     * returns status and b() returns style.
     */
    public static class Metadata {
        private String status;
        private String style;

        public String a() { return status; }

        public String b() { return style; }
    }
}
