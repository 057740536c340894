package com.belrito.base.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * The pages the theme shows under every product as tabs: each link is a page (PAGEID, by its
 * number) or the page a product metafield names (PAGEREF_METAFIELD, by namespace and key).
 */
public class ProductPageConfig extends RealmObject {
    /**
     * Starts empty, so a config without links gives an empty list rather than null.
     */
    public RealmList<PageLink> pageLinks = new RealmList<>();

    public RealmList<PageLink> getPageLinks() {
        return pageLinks;
    }

    public static class PageLink extends RealmObject {
        public String type;
        /**
         * For PAGEID, reference.id holds the page number; for PAGEREF_METAFIELD, namespace and key
         * name the metafield.
         */
        public Reference reference;

        public String getType() {
            return type;
        }

        public Reference getReference() {
            return reference;
        }
    }

    public static class Reference extends RealmObject {
        public String id;
        public String namespace;
        public String key;

        /**
         * The Realm-style accessor is the only reader of id.
         */
        public String realmGet$id() {
            return id;
        }

        public String getNamespace() {
            return namespace;
        }

        public String getKey() {
            return key;
        }
    }
}
