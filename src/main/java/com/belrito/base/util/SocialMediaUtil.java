package com.belrito.base.util;

import com.belrito.base.model.CustomerAdress;
import com.belrito.base.model.Product;
import com.belrito.base.model.ShowcaseImage;

import com.belrito.base.service.BasketService;

import graphql.ResponseNode;
import io.realm.RealmList;
import io.swagger.client.model.ShowcaseImageDto;
import storefront.MailingAddress;

import org.json.JSONObject;

import java.util.List;

/** Turns the answers of the backend and of the Customer Account API into the app's models. */
public final class SocialMediaUtil {
    private SocialMediaUtil() {
    }

    /** The products of a Storefront product list. */
    public static RealmList<Product> toRealmList(List<?> nodes) {
        RealmList<Product> products = new RealmList<>();
        for (Object node : nodes) {
            products.add(ModelConverter.toProduct((ResponseNode) node));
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
        address.countryCode = json.optString("territoryCode", null);
        address.phoneNumber = json.optString("phoneNumber", json.optString("phone", null));
        return address;
    }

    /** A social media account of the initial-data config, as the first (1) or second (2) of the shop's. */
    public static com.belrito.base.model.SocialAccount toAccount(io.swagger.client.model.SocialMediaDto.Account account, int position) {
        com.belrito.base.model.SocialAccount social = new com.belrito.base.model.SocialAccount();
        social.provider = account.getProvider();
        social.username = account.getUsername();
        social.url = account.getUrl();
        social.position = position;
        return social;
    }
}
