/*
 * Holds one entry of a showcase item: texts, a link with its type and value, a discount id and
 * code, countdown date and colour, an up-scale rule and exclusion list, flags, a position and an
 * image. Each one-letter getter returns exactly one field.
 */
package io.swagger.client.model;

/** One entry of a showcase item: a product, category, page or link, with its image and labels. */
public class ShowcaseItemDetailDto {
    /**
     * inventoryQuantity is a String, not a number, so callers must parse it before comparing
     * quantities.
     */
    private String id, title, subtitle, link, type, value, soldOutViewApproach, discountId, discountCode, inventoryQuantity;
    private String label, description, range, upScaleRule, upScaleExclusionList, countdownColor, countdownDate;
    /**
     * These are Boolean wrappers, not boolean, so an unset value stays null and callers must check
     * it before unboxing.
     */
    private Boolean available, partner;
    /**
     * position is an Integer, so it too can be null.
     */
    private Integer position;
    private ShowcaseImageDto image;

    public String a() { return discountId; }

    public String b() { return discountCode; }

    public String c() { return id; }

    public ShowcaseImageDto d() { return image; }

    public Boolean e() { return available; }

    public String f() { return title; }

    public String g() { return subtitle; }

    public String h() { return link; }

    public Boolean i() { return partner; }

    public String j() { return countdownDate; }

    public String k() { return countdownColor; }

    public String l() { return soldOutViewApproach; }

    public String m() { return type; }

    public String n() { return value; }

    public String o() { return label; }

    public String p() { return upScaleRule; }

    public String q() { return upScaleExclusionList; }

    public String r() { return description; }

    public String s() { return range; }

    public String t() { return inventoryQuantity; }

    public Integer u() { return position; }
}
