/*
 * Stores one showcase item in Realm: many layout, date, link, style and countdown fields, plus a
 * Realm list of ProductVariantInfo entries. It implements ShowcaseReference, whose id accessor
 * returns the primary key.
 */
package com.belrito.base.model;

import java.util.Date;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/** One item of a showcase (banner, slider, product list, countdown ...) and its entries. */
public class ProductOptionsHolder extends RealmObject implements ShowcaseReference {
    @PrimaryKey
    public String id;
    public String showcaseId;
    public String title;
    public String subtitle;
    public String description;
    public String type;
    public String columns;
    public Date startDate;
    public Date endDate;
    /**
     * Not initialised, unlike the lists of other models, so details is null until setVariantList
     * assigns one.
     */
    public RealmList<ProductVariantInfo> details;
    public Integer duration;
    public Integer position;
    public Integer itemCount;
    public String exclusions;
    public String style;
    public String textAlignment;
    public ShowcaseImage background;
    public boolean titleVisible;
    public String sizeType;
    public String ratio;
    public String tagPosition;
    public String priceType;
    public String alwaysPriceType;
    public String link;
    public String linkValue;
    public String buttonText;
    public boolean autoScroll;
    /**
     * fullWidth and countdownNumbersVisible are boxed and can be null, while the primitive flags
     * beside them default to false.
     */
    public Boolean fullWidth;
    public boolean showAll;
    public String countdownColor;
    public String countdownDate;
    public String countdownType;
    public String countdownStyle;
    public String countdownLabel;
    public Boolean countdownNumbersVisible;

    @Override
    public String realmGet$id() {
        return id;
    }

    public void setVariantList(RealmList<ProductVariantInfo> details) {
        this.details = details;
    }
}
