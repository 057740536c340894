/*
 * Stand-in for the Storefront SDK's generated response parsing: walks the JSON answer with the
 * Storefront schema (server/storefront.graphqls) so each object becomes the response class of its
 * GraphQL type, ids NodeId, DateTime java.util.Date, enums their Java enum.
 */
package com.shopify.buy3;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.shopify.graphql.support.Error;
import graphql.NodeId;
import graphql.ResponseNode;
import graphql.language.FieldDefinition;
import graphql.language.ImplementingTypeDefinition;
import graphql.language.ListType;
import graphql.language.NonNullType;
import graphql.language.ObjectTypeDefinition;
import graphql.language.Type;
import graphql.language.TypeDefinition;
import graphql.language.TypeName;
import graphql.schema.idl.SchemaParser;
import graphql.schema.idl.TypeDefinitionRegistry;
import storefront.QueryResponse;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ResponseParser {
    private static TypeDefinitionRegistry schema;
    private static final Map<String, Class<?>> CLASSES = new HashMap<>();

    static {
        Object[][] classes = {
                {"QueryRoot", shopify.QueryRoot.class}, {"Mutation", shopify.Mutation.class}, {"Shop", shopify.Shop.class},
                {"Localization", shopify.Localization.class}, {"Country", shopify.Country.class}, {"Page", shopify.ShopifyPage.class},
                {"Collection", shopify.ShopifyCollection.class}, {"Customer", shopify.ShopifyCustomer.class},
                {"CustomerAccessTokenCreatePayload", shopify.TokenCreatePayload.class}, {"CustomerAccessToken", shopify.AccessToken.class},
                {"CustomerUserError", shopify.UserError.class}, {"CartUserError", shopify.UserError.class},
                {"OrderConnection", storefront.OrderConnection.class}, {"OrderEdge", storefront.OrderEdge.class}, {"Order", storefront.OrderNode.class},
                {"MoneyV2", storefront.Money.class}, {"MailingAddress", storefront.MailingAddress.class}, {"Fulfillment", storefront.FulfillmentNode.class},
                {"FulfillmentTrackingInfo", storefront.TrackingInfo.class}, {"DiscountApplicationConnection", storefront.DiscountApplicationConnection.class},
                {"DiscountApplicationEdge", storefront.DiscountApplicationEdge.class}, {"DiscountApplication", storefront.DiscountApplicationNode.class},
                {"OrderLineItemConnection", storefront.LineItemConnection.class}, {"OrderLineItem", storefront.LineItemNode.class},
                {"ProductVariant", app.cart.LineItemVariant.class}, {"Image", storefront.Image.class}, {"CartLine", app.cart.CartLineItem.class},
                {"Cart", cart.CartData.class}, {"CartLineCost", app.cart.LineCost.class},
                {"CartCost", cart.CartCost.class}, {"CartLineConnection", cart.CartLineConnection.class},
                {"PredictiveSearchResult", storefront.PredictiveSearchData.class},
                {"OrderFinancialStatus", storefront.OrderFinancialStatus.class}, {"OrderFulfillmentStatus", storefront.OrderFulfillmentStatus.class},
                {"CurrencyCode", storefront.CurrencyCode.class}, {"CartErrorCode", storefront.StockErrorCode.class},
                {"ProductSortKeys", storefront.SortKey.class}, {"ProductConnection", storefront.ProductConnection.class}};
        for (Object[] entry : classes) {
            CLASSES.put((String) entry[0], (Class<?>) entry[1]);
        }
    }

    private ResponseParser() {
    }

    private static synchronized TypeDefinitionRegistry schema() {
        if (schema == null) {
            schema = new SchemaParser().parse(new InputStreamReader(
                    ResponseParser.class.getResourceAsStream("/server/storefront.graphqls"), StandardCharsets.UTF_8));
        }
        return schema;
    }

    static QueryResponse parse(JsonObject json, String rootType) {
        List<Error> errors = new ArrayList<>();
        if (json.has("errors")) {
            for (JsonElement error : json.getAsJsonArray("errors")) {
                errors.add(new Error(error.getAsJsonObject()));
            }
        }
        JsonElement data = json.get("data");
        ResponseNode root = data == null || data.isJsonNull() ? null : (ResponseNode) object(data.getAsJsonObject(), rootType);
        return new QueryResponse(root, errors);
    }

    private static Object object(JsonObject json, String typeName) {
        if (json.has("__typename")) {
            typeName = json.get("__typename").getAsString();
        } else if (!(schema().getType(typeName).orElse(null) instanceof ObjectTypeDefinition) && json.has("id")) {
            // an interface or union answered without __typename: a global id names its type
            String[] gid = json.get("id").getAsString().split("[/?]");
            if (gid.length > 3 && schema().getType(gid[3]).isPresent()) {
                typeName = gid[3];
            }
        }
        ResponseNode node;
        try {
            // A type name missing from CLASSES becomes a plain ResponseNode here, not a class of
            // its own.
            node = (ResponseNode) CLASSES.getOrDefault(typeName, ResponseNode.class).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        TypeDefinition<?> type = schema().getType(typeName).orElse(null);
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            // A key the schema does not list gets a null type and is kept as a plain value. The
            // SDK's generated classes throw SchemaViolationError for an unknown field instead.
            Type<?> fieldType = fieldType(type, entry.getKey());
            node.responseData.put(entry.getKey(), value(entry.getValue(), fieldType));
        }
        return node;
    }

    private static Type<?> fieldType(TypeDefinition<?> type, String field) {
        if (type instanceof ImplementingTypeDefinition) {
            for (Object definition : ((ImplementingTypeDefinition<?>) type).getFieldDefinitions()) {
                if (((FieldDefinition) definition).getName().equals(field)) {
                    return ((FieldDefinition) definition).getType();
                }
            }
        }
        return null;
    }

    private static Object value(JsonElement json, Type<?> type) {
        if (json.isJsonNull()) {
            return null;
        }
        if (type instanceof NonNullType) {
            return value(json, ((NonNullType) type).getType());
        }
        if (json.isJsonArray()) {
            Type<?> item = type instanceof ListType ? ((ListType) type).getType() : null;
            List<Object> list = new ArrayList<>();
            for (JsonElement element : (JsonArray) json) {
                list.add(value(element, item));
            }
            return list;
        }
        String name = type instanceof TypeName ? ((TypeName) type).getName() : "";
        if (json.isJsonObject()) {
            return object(json.getAsJsonObject(), name);
        }
        switch (name) {
            case "ID":
                return new NodeId(json.getAsString());
            case "Int":
                return json.getAsInt();
            case "Float":
                return json.getAsDouble();
            case "Boolean":
                return json.getAsBoolean();
            case "DateTime":
                return Date.from(Instant.parse(json.getAsString()));
            default:
                Class<?> enumClass = CLASSES.get(name);
                if (enumClass != null && enumClass.isEnum()) {
                    for (Object constant : enumClass.getEnumConstants()) {
                        if (((Enum<?>) constant).name().equals(json.getAsString())) {
                            return constant;
                        }
                    }
                }
                return json.getAsString();
        }
    }
}
