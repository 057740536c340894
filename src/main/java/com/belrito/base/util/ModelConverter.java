/*
 * Converts Storefront GraphQL nodes, backend DTOs and Customer Account API JSON into the app's
 * model objects, all through static methods. toProduct is the central path: it reads a node
 * selected with PRODUCT_FIELDS, fills the product's scalar fields first, and then hands the partly
 * built Product to toVariant. Each variant therefore copies the product's id, name, customization
 * flag and image fallback. Selling plans go through toSellingPlan, optional connections through
 * nodes(), and optional money through amount(). The order of steps in toProduct matters because
 * later steps read fields that earlier ones set.
 */
package com.belrito.base.util;

import com.belrito.base.model.CategoryItem;
import com.belrito.base.model.CountryInfo;
import com.belrito.base.model.CurrencyInfo;
import com.belrito.base.model.Customer;
import com.belrito.base.model.CustomerAdress;
import com.belrito.base.model.Page;
import com.belrito.base.model.Product;
import com.belrito.base.model.ProductMedia;
import com.belrito.base.model.ProductVariant;
import com.belrito.base.model.SellingPlan;
import com.belrito.base.model.ShowcaseImage;
import com.belrito.base.model.SocialAccount;
import com.belrito.base.model.SubscriptionModel;
import com.belrito.base.model.VariantOption;
import com.belrito.base.service.BasketService;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import graphql.ResponseNode;
import io.realm.RealmList;
import io.swagger.client.model.ShowcaseImageDto;
import io.swagger.client.model.SocialMediaDto;
import shopify.Country;
import shopify.ShopifyCollection;
import shopify.ShopifyPage;
import storefront.Image;
import storefront.Money;
import storefront.MailingAddress;

import org.json.JSONObject;

/** Turns the answers of the Storefront, the backend and the Customer Account API into the app's models. */
public final class ModelConverter {
    /** The product fields the app reads, as a Storefront selection. */
    public static final String PRODUCT_FIELDS = "{id,title,handle,description,productType,vendor,tags,availableForSale,onlineStoreUrl,"
            + "featuredImage{url},priceRange{minVariantPrice{amount,currencyCode}},compareAtPriceRange{minVariantPrice{amount}},"
            + "options{id,name,values},images(first:10){nodes{url}},"
            + "media(first:10){nodes{...on Video{sources{url}},...on ExternalVideo{embeddedUrl}}},collections(first:10){nodes{title}},"
            + "variants(first:100){nodes{id,title,sku,availableForSale,quantityAvailable,price{amount,currencyCode},"
            + "compareAtPrice{amount},image{url},selectedOptions{name,value}}},"
            + "sellingPlanGroups(first:5){nodes{name,sellingPlans(first:10){nodes{id,name,priceAdjustments{adjustmentValue{__typename,"
            + "...on SellingPlanFixedAmountPriceAdjustment{adjustmentAmount{amount,currencyCode}},"
            + "...on SellingPlanPercentagePriceAdjustment{adjustmentPercentage},"
            + "...on SellingPlanFixedPriceAdjustment{price{amount,currencyCode}}}}}}}}}";

    /**
     * No instances are ever made; every member is static.
     */
    private ModelConverter() {
    }

    /**
     * A null country gives null, and a country without a currency node leaves info.currency unset.
     * String.valueOf turns a missing isoCode into the text "null" rather than a null reference.
     */
    public static CountryInfo toCountry(Country country) {
        if (country == null) {
            return null;
        }
        CountryInfo info = new CountryInfo();
        info.code = String.valueOf(country.get("isoCode"));
        info.name = (String) country.get("name");
        ResponseNode currency = (ResponseNode) country.get("currency");
        if (currency != null) {
            info.currency = new CurrencyInfo();
            info.currency.code = String.valueOf(currency.get("isoCode"));
            info.currency.symbol = (String) currency.get("symbol");
        }
        return info;
    }

    /** The page; its body only when withBody. */
    public static Page toPage(ShopifyPage node, boolean withBody) {
        Page page = new Page();
        // The page keeps the node's id value; body stays unset unless withBody asks for it.
        page.pageId = node.getId().value;
        page.title = (String) node.get("title");
        page.handle = (String) node.get("handle");
        if (withBody) {
            page.body = (String) node.get("body");
        }
        return page;
    }

    /** The collection, under the title its settings give it when they name one. */
    public static CategoryItem toCollection(ShopifyCollection node, Map<String, String> collectionSettings) {
        CategoryItem category = new CategoryItem();
        category.id = node.getId().value;
        category.handle = (String) node.get("handle");
        // The settings map is keyed by collection id. A null map or a missing entry falls back to
        // the Storefront title, so settings {id → "Sale"} name the collection "Sale" and any other
        // collection keeps its own title.
        String title = collectionSettings == null ? null : collectionSettings.get(category.id);
        category.name = title != null ? title : (String) node.get("title");
        return category;
    }

    /**
     * A missing connection yields an empty list, so the loops in toProduct simply do nothing for
     * it.
     */
    private static List<?> nodes(Object connection) {
        return connection == null ? Collections.emptyList() : (List<?>) ((ResponseNode) connection).get("nodes");
    }

    /**
     * A null money node stays null, which lets callers skip optional prices such as compare-at
     * prices.
     */
    private static String amount(Object money) {
        return money == null ? null : ((Money) money).getAmount();
    }

    /** A product node read with PRODUCT_FIELDS. */
    public static Product toProduct(ResponseNode node) {
        Product product = new Product();
        product.id = node.getId().value;
        product.name = (String) node.get("title");
        product.handle = (String) node.get("handle");
        product.description = (String) node.get("description");
        product.vendor = (String) node.get("vendor");
        product.productType = (String) node.get("productType");
        product.onlineStoreUrl = (String) node.get("onlineStoreUrl");
        // The shareable link is the online store URL; DialogClickListener shares it when link
        // generation fails.
        product.productUrl = product.onlineStoreUrl;
        // Boolean.TRUE.equals reads a null or missing flag as false.
        product.available = Boolean.TRUE.equals(node.get("availableForSale"));
        if (node.get("tags") != null) {
            for (Object tag : (List<?>) node.get("tags")) {
                product.tags.add((String) tag);
            }
        }
        // The customizer designs the products its integration tags; each of their variants may be customized.
        product.customizationEnabled = product.tags.contains("zakeke-product-tag");
        // The displayed price is the lowest variant price. The currency set here is reused for the
        // compare-at text below.
        Money price = (Money) ((ResponseNode) node.get("priceRange")).get("minVariantPrice");
        product.price = Double.valueOf(price.getAmount());
        product.currency = String.valueOf(price.getCurrencyCode());
        product.priceText = AppUtils.formatPrice(price.getAmount(), product.currency);
        Object compareAt = node.get("compareAtPriceRange") == null ? null
                : ((ResponseNode) node.get("compareAtPriceRange")).get("minVariantPrice");
        String compareAtAmount = amount(compareAt);
        // The compare-at price is kept only when it is above the price. With a price of 20 and a
        // compare-at of 25, both compare-at fields are set; with a compare-at of 20 or 15, both
        // stay unset.
        if (compareAtAmount != null && Double.parseDouble(compareAtAmount) > product.price) {
            product.compareAtPriceText = AppUtils.formatPrice(compareAtAmount, product.currency);
            product.compareAtPrice = Double.valueOf(compareAtAmount);
        }
        Image featured = (Image) node.get("featuredImage");
        // Without a featured image, imageUrl is null, and variants without their own image inherit
        // that null.
        product.imageUrl = featured == null ? null : featured.getUrl();
        for (Object image : nodes(node.get("images"))) {
            product.images.add(((Image) image).getUrl());
        }
        // Video nodes carry sources, and only the first source's URL is kept; ExternalVideo nodes
        // carry embeddedUrl. Nodes of other media types match neither fragment and are skipped.
        for (Object media : nodes(node.get("media"))) {
            ResponseNode item = (ResponseNode) media;
            if (item.get("sources") != null && !((List<?>) item.get("sources")).isEmpty()) {
                product.videos.add((String) ((ResponseNode) ((List<?>) item.get("sources")).get(0)).get("url"));
            } else if (item.get("embeddedUrl") != null) {
                product.externalVideos.add((String) item.get("embeddedUrl"));
            }
        }
        for (Object collection : nodes(node.get("collections"))) {
            product.categories.add((String) ((ResponseNode) collection).get("title"));
        }
        if (node.get("options") != null) {
            for (Object o : (List<?>) node.get("options")) {
                ResponseNode option = (ResponseNode) o;
                ProductMedia type = new ProductMedia();
                // Options are stored in product.media as key/value entries. When the option has no
                // id, the id is the product id followed by the option name.
                type.realmSet$id(option.get("id") == null ? product.id + option.get("name") : String.valueOf(option.get("id")));
                type.setKey((String) option.get("name"));
                // Values are joined with commas, so ["S","M","L"] becomes "S,M,L".
                type.setValue(String.join(",", (List<String>) option.get("values")));
                product.media.add(type);
            }
        }
        // Within a group, plans holds the plan names and sellingPlans holds the full plans, both
        // in the same order.
        for (Object g : nodes(node.get("sellingPlanGroups"))) {
            SubscriptionModel group = new SubscriptionModel();
            group.name = (String) ((ResponseNode) g).get("name");
            for (Object plan : nodes(((ResponseNode) g).get("sellingPlans"))) {
                group.plans.add((String) ((ResponseNode) plan).get("name"));
                group.sellingPlans.add(toSellingPlan((ResponseNode) plan));
            }
            product.subscriptions.add(group);
        }
        // Variants come last because toVariant reads the product's id, name, customizationEnabled
        // and imageUrl, which are all set above.
        for (Object v : nodes(node.get("variants"))) {
            product.variants.add(toVariant((ResponseNode) v, product));
        }
        return product;
    }

    /** A selling plan with its price adjustments: an amount off, a percentage off or a fixed price. */
    private static SellingPlan toSellingPlan(ResponseNode node) {
        SellingPlan plan = new SellingPlan();
        plan.id = node.getId().value;
        plan.name = (String) node.get("name");
        for (Object a : (List<?>) node.get("priceAdjustments")) {
            ResponseNode adjustment = (ResponseNode) ((ResponseNode) a).get("adjustmentValue");
            SellingPlan.Value value = new SellingPlan.Value();
            // A fixed-amount adjustment carries adjustmentAmount and a fixed-price adjustment
            // carries price; both are read as money here. A percentage adjustment has neither, so
            // money is null and only the percentage is filled.
            ResponseNode money = (ResponseNode) (adjustment.get("adjustmentAmount") != null ? adjustment.get("adjustmentAmount") : adjustment.get("price"));
            if (money != null) {
                value.currency = String.valueOf(money.get("currencyCode"));
                // The presence of adjustmentAmount decides whether the amount counts as money off
                // (fixedAmount) or as the new price (fixedPrice).
                if (adjustment.get("adjustmentAmount") != null) {
                    value.fixedAmount = String.valueOf(money.get("amount"));
                } else {
                    value.fixedPrice = String.valueOf(money.get("amount"));
                }
            }
            // This is null for the two money kinds, since only the percentage fragment selects
            // this field.
            value.percentage = (Integer) adjustment.get("adjustmentPercentage");
            SellingPlan.PriceAdjustment priceAdjustment = new SellingPlan.PriceAdjustment();
            priceAdjustment.value = value;
            plan.priceAdjustments.add(priceAdjustment);
        }
        return plan;
    }

    private static ProductVariant toVariant(ResponseNode node, Product product) {
        ProductVariant variant = new ProductVariant();
        variant.id = node.getId().value;
        variant.title = (String) node.get("title");
        variant.sku = (String) node.get("sku");
        variant.available = Boolean.TRUE.equals(node.get("availableForSale"));
        // A missing quantity counts as 0.
        variant.quantityAvailable = node.get("quantityAvailable") == null ? 0 : (Integer) node.get("quantityAvailable");
        variant.productId = product.id;
        // Every variant of a product tagged for the customizer is marked customizable.
        variant.customizable = product.customizationEnabled;
        variant.productGraphId = product.id;
        variant.productName = product.name;
        variant.productTitle = product.name;
        Money price = (Money) node.get("price");
        // price and priceAmount hold the same value.
        variant.price = Double.valueOf(price.getAmount());
        variant.priceAmount = variant.price;
        variant.currency = String.valueOf(price.getCurrencyCode());
        String compareAt = amount(node.get("compareAtPrice"));
        // Unlike the product-level compare-at price, this one is kept even when it is not above
        // the price; it is null only when absent.
        variant.compareAtPriceAmount = compareAt == null ? null : Double.valueOf(compareAt);
        Image image = (Image) node.get("image");
        // A variant without its own image shows the product's featured image.
        variant.imageUrl = image == null ? product.imageUrl : image.getUrl();
        for (Object o : (List<?>) node.get("selectedOptions")) {
            VariantOption option = new VariantOption();
            option.name = (String) ((ResponseNode) o).get("name");
            option.value = (String) ((ResponseNode) o).get("value");
            variant.selectedOptions.add(option);
        }
        return variant;
    }

    /** The customer of a Customer Account API answer. */
    public static Customer toCustomer(String customerId, JSONObject json) {
        Customer customer = new Customer();
        customer.customerId = customerId;
        JSONObject email = json.optJSONObject("emailAddress");
        // A nested emailAddress object takes precedence; otherwise the plain email field is used.
        // optString with a null fallback gives null when the key is missing.
        customer.email = email != null ? email.optString("emailAddress", null) : json.optString("email", null);
        customer.firstName = json.optString("firstName", null);
        customer.lastName = json.optString("lastName", null);
        return customer;
    }

    /** The products of a Storefront product list. */
    public static RealmList<Product> toRealmList(List<?> nodes) {
        // Each node is converted with toProduct, in list order; an empty list gives an empty
        // RealmList.
        RealmList<Product> products = new RealmList<>();
        for (Object node : nodes) {
            products.add(toProduct((ResponseNode) node));
        }
        return products;
    }

    public static ShowcaseImage toImage(ShowcaseImageDto dto) {
        ShowcaseImage image = new ShowcaseImage();
        image.url = dto.e();
        image.width = dto.getWidth();
        image.height = dto.getHeight();
        return image;
    }

    /** An address of a Storefront answer (an order's shipping address). */
    public static CustomerAdress convertAddress(MailingAddress address) {
        // Storefront addresses share BasketService's mapping, so order and basket addresses come
        // out alike.
        return BasketService.toAddress(address);
    }

    /** An address of the Customer Account API's JSON answer. */
    public static CustomerAdress parseAddress(JSONObject json) {
        CustomerAdress address = new CustomerAdress();
        address.id = json.optString("id", null);
        address.firstName = json.optString("firstName", null);
        address.lastName = json.optString("lastName", null);
        address.name = json.optString("name", null);
        address.address1 = json.optString("address1", null);
        address.address2 = json.optString("address2", null);
        address.company = json.optString("company", null);
        address.city = json.optString("city", null);
        address.zip = json.optString("zip", null);
        address.province = json.optString("province", null);
        address.country = json.optString("country", null);
        // The Customer Account API names the country code territoryCode.
        address.countryCode = json.optString("territoryCode", null);
        // phoneNumber is preferred; the older phone field is the fallback, and null results when
        // neither key is present.
        address.phoneNumber = json.optString("phoneNumber", json.optString("phone", null));
        return address;
    }

    /** A social media account of the initial-data config, as the first (1) or second (2) of the shop's. */
    public static SocialAccount toAccount(SocialMediaDto.Account account, int position) {
        SocialAccount social = new SocialAccount();
        social.provider = account.getProvider();
        social.username = account.getUsername();
        social.url = account.getUrl();
        // The position is stored exactly as the caller passes it; it is not checked here.
        social.position = position;
        return social;
    }
}
