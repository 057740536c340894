/*
 * Holds one showcase item. Its layout settings are columns, ratio, alignment, size type, full
 * width and auto scroll. It also has two price modes, countdown settings, start and end times as
 * Joda DateTime values, a background image and its detail entries. The two nested enums fix the
 * item's kind and price mode. Each single-letter getter returns one field unchanged.
 */
package io.swagger.client.model;

import org.joda.time.DateTime;

import java.util.List;

/** One item of a showcase (banner, product list, countdown ...) with its details. */
public class ShowcaseItemDto {
    private String id, title, subtitle, description, link, linkValue, exclusions, style, buttonText, countdownLabel;
    private String textAlignment, sizeType, ratio, tagPosition, countdownType, countdownStyle;
    private TypeEnum type;
    /**
     * Both price fields share one enum, so each is DEFAULT, DISCOUNTED, HIDDEN or null.
     */
    private PriceTypeEnum priceType, alwaysPriceType;
    private DateTime startDate, endDate;
    /**
     * These Integer fields can be null, so unboxing one without a check throws
     * NullPointerException.
     */
    private Integer columns, itemCount, duration, position;
    private Boolean titleVisible, autoScroll, fullWidth, showAll, countdownNumbersVisible;
    /**
     * categoryCountdown is a primitive boolean, so unlike the Boolean flags above it defaults to
     * false and is never null.
     */
    private boolean categoryCountdown;
    private ShowcaseImageDto background;
    private List<ShowcaseItemDetailDto> details;

    public enum TypeEnum {
        BANNER, SLIDER, PRODUCT_LIST, CATEGORY_LIST, TITLE, VIDEO, SHOWCASE_COUNTDOWNTIMER;

        /**
         * getValue returns name(), so each constant's text is its own spelling; SLIDER gives
         * "SLIDER".
         */
        public String getValue() { return name(); }
    }

    public enum PriceTypeEnum {
        DEFAULT, DISCOUNTED, HIDDEN;

        /**
         * This follows the same rule as TypeEnum: HIDDEN gives "HIDDEN".
         */
        public String getValue() { return name(); }
    }

    public String a() { return title; }

    public String b() { return countdownLabel; }

    public String c() { return linkValue; }

    public String d() { return buttonText; }

    public Boolean e() { return fullWidth; }

    public String f() { return exclusions; }

    public DateTime g() { return startDate; }

    public String h() { return countdownType; }

    public Boolean i() { return titleVisible; }

    public Integer j() { return position; }

    public Boolean k() { return showAll; }

    public Boolean l() { return countdownNumbersVisible; }

    public String m() { return id; }

    public List<ShowcaseItemDetailDto> n() { return details; }

    public String o() { return subtitle; }

    public Integer p() { return itemCount; }

    public String q() { return countdownStyle; }

    public String r() { return ratio; }

    public ShowcaseImageDto s() { return background; }

    public String t() { return textAlignment; }

    public String u() { return description; }

    public String v() { return link; }

    public Integer w() { return duration; }

    public String x() { return style; }

    public boolean y() { return categoryCountdown; }

    public Boolean z() { return autoScroll; }

    public PriceTypeEnum A() { return priceType; }

    public Integer B() { return columns; }

    public String C() { return tagPosition; }

    public PriceTypeEnum D() { return alwaysPriceType; }

    public TypeEnum E() { return type; }

    public DateTime F() { return endDate; }

    public String G() { return sizeType; }
}
