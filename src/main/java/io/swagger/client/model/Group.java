package io.swagger.client.model;

/** A showcase group. */
public class Group {
    private String name;

    /**
     * a() returns the name; the class has no setter.
     */
    public String a() { return name; }
}
