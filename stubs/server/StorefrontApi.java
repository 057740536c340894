/*
 * Stand-in for Shopify's Storefront GraphQL API (and the small Customer Account API): evaluates
 * the query text it is sent with graphql-java against storefront.graphqls and the sample store
 * (StoreData). Field values come from the store data by name; the fetchers here do the parts
 * with arguments: lookups, connections and paging, search, recommendations, login and the
 * customer, address and cart mutations, prices in the currency of the buyer's country and
 * products' titles and descriptions in the buyer's language (@inContext).
 */
package server;

import graphql.ExecutionInput;
import graphql.ExecutionResult;
import graphql.GraphQL;
import graphql.GraphQLContext;
import graphql.execution.CoercedVariables;
import graphql.language.StringValue;
import graphql.language.Value;
import graphql.schema.Coercing;
import graphql.schema.DataFetcher;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLScalarType;
import graphql.schema.GraphQLSchema;
import graphql.schema.TypeResolver;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import graphql.schema.idl.TypeDefinitionRegistry;
import graphql.language.FieldDefinition;
import graphql.language.ObjectTypeDefinition;
import graphql.language.TypeName;
import graphql.language.ListType;
import graphql.language.NonNullType;
import graphql.language.Type;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static server.StoreData.list;
import static server.StoreData.map;

@SuppressWarnings("unchecked")
public class StorefrontApi {
    private final StoreData store;
    private final GraphQL storefront;
    private final GraphQL customerAccount;

    public StorefrontApi(StoreData store) {
        this.store = store;
        TypeDefinitionRegistry registry = new SchemaParser().parse(new InputStreamReader(
                StorefrontApi.class.getResourceAsStream("/server/storefront.graphqls"), StandardCharsets.UTF_8));
        storefront = GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(registry, wiring(registry))).build();
        customerAccount = GraphQL.newGraphQL(customerAccountSchema()).build();
    }

    /** Runs a Storefront request ({"query": ..., "variables": ...}) and returns the response map. */
    public Map<String, Object> execute(String query, Map<String, Object> variables) {
        return run(storefront, query, variables, null);
    }

    /** Runs a Customer Account API request for the customer the access token belongs to. */
    public Map<String, Object> executeCustomerAccount(String query, Map<String, Object> variables, String token) {
        return run(customerAccount, query, variables, token == null ? null : store.tokens.get(token));
    }

    private Map<String, Object> run(GraphQL engine, String query, Map<String, Object> variables, Object customer) {
        ExecutionInput.Builder input = ExecutionInput.newExecutionInput().query(query)
                .variables(variables == null ? Map.of() : variables);
        if (customer != null) {
            input.graphQLContext(Map.of("customer", customer));
        }
        synchronized (store) {
            ExecutionResult result = engine.execute(input.build());
            return result.toSpecification();
        }
    }

    /** The buyer's country: the one the operation's @inContext(country:) names, else the shop's first. */
    private Map<String, Object> buyerCountry(DataFetchingEnvironment env) {
        return buyerContext(env, "country", "countries");
    }

    /** The shop's country or language (its list under key) that the operation's @inContext names under argument, else the shop's first. */
    private Map<String, Object> buyerContext(DataFetchingEnvironment env, String argument, String key) {
        List<Map<String, Object>> options = list(store.shop.get(key));
        for (graphql.language.Directive context : env.getOperationDefinition().getDirectives("inContext")) {
            graphql.language.Argument named = context.getArgument(argument);
            for (Map<String, Object> known : options) {
                if (named != null && known.get("isoCode").equals(((graphql.language.EnumValue) named.getValue()).getName())) {
                    return known;
                }
            }
        }
        return options.get(0);
    }

    /** A price in the shop's currency, in the buyer's country's currency at the shop's exchange rate for it. */
    private Map<String, Object> inBuyerCurrency(DataFetchingEnvironment env) {
        Map<String, Object> money = env.getSource();
        String currency = (String) map(buyerCountry(env).get("currency")).get("isoCode");
        Object rate = map(map(store.shop.get("paymentSettings")).get("exchangeRates")).get(currency);
        if (rate == null || !store.currency.equals(money.get("currencyCode"))) {
            return money;
        }
        return Map.of("amount", StoreData.amount(money).multiply(new BigDecimal(rate.toString()))
                .setScale(2, java.math.RoundingMode.HALF_UP).toPlainString(), "currencyCode", currency);
    }

    private static GraphQLScalarType scalar(String name) {
        return GraphQLScalarType.newScalar().name(name).coercing(new Coercing<Object, Object>() {
            @Override
            public Object serialize(Object value, GraphQLContext context, Locale locale) {
                return value instanceof String || value instanceof Number || value instanceof Boolean ? value : new Gson().toJson(value);
            }

            @Override
            public Object parseValue(Object input, GraphQLContext context, Locale locale) {
                return input;
            }

            @Override
            public Object parseLiteral(Value<?> input, CoercedVariables variables, GraphQLContext context, Locale locale) {
                return input instanceof StringValue ? ((StringValue) input).getValue() : input.toString();
            }
        }).build();
    }

    private static final TypeResolver BY_TYPENAME = env ->
            env.getSchema().getObjectType((String) ((Map<String, Object>) env.getObject()).get("__typename"));

    private RuntimeWiring wiring(TypeDefinitionRegistry registry) {
        RuntimeWiring.Builder wiring = RuntimeWiring.newRuntimeWiring();
        for (String name : new String[]{"DateTime", "Decimal", "URL", "HTML", "JSON"}) {
            wiring.scalar(scalar(name));
        }
        for (String name : new String[]{"Node", "Media", "SearchResultItem", "SellingPlanPriceAdjustmentValue"}) {
            wiring.type(name, t -> t.typeResolver(BY_TYPENAME));
        }
        // Every connection field reads the list its source holds under the same name, then pages it.
        for (ObjectTypeDefinition type : registry.getTypes(ObjectTypeDefinition.class)) {
            for (FieldDefinition field : type.getFieldDefinitions()) {
                if (typeName(field.getType()).endsWith("Connection") && !type.getName().equals("QueryRoot")) {
                    String key = field.getName();
                    wiring.type(type.getName(), t -> t.dataFetcher(key, env ->
                            connection(list(((Map<String, Object>) env.getSource()).get(key)), env)));
                }
            }
        }
        wiring.type("Product", t -> t
                .dataFetcher("metafields", env -> {
                    List<Object> found = new ArrayList<>();
                    for (Map<String, Object> id : (List<Map<String, Object>>) env.getArgument("identifiers")) {
                        found.add(metafield(env.getSource(), (String) id.get("namespace"), (String) id.get("key")));
                    }
                    return found;
                })
                .dataFetcher("metafield", env -> metafield(env.getSource(), env.getArgument("namespace"), env.getArgument("key"))));
        // A product's title and description in the buyer's language where the product holds a translation into it.
        for (String field : new String[]{"title", "description", "descriptionHtml"}) {
            wiring.type("Product", t -> t.dataFetcher(field, env -> {
                Map<String, Object> product = env.getSource();
                String language = ((String) buyerContext(env, "language", "languages").get("isoCode")).toLowerCase(Locale.ROOT);
                Map<String, Object> translation = map(map(product.getOrDefault("translations", Map.of())).get(language));
                return translation != null && translation.get(field) != null ? translation.get(field) : product.get(field);
            }));
        }
        // The language field always gives the shop's first language and ignores
        // @inContext(language:), unlike Shopify, where localization.language is the language the
        // operation's @inContext names; only the country follows @inContext here.
        wiring.type("Localization", t -> t
                .dataFetcher("availableCountries", env -> store.shop.get("countries"))
                .dataFetcher("availableLanguages", env -> store.shop.get("languages"))
                .dataFetcher("country", this::buyerCountry)
                .dataFetcher("language", env -> list(store.shop.get("languages")).get(0)));
        wiring.type("Country", t -> t.dataFetcher("availableLanguages", env -> store.shop.get("languages")));
        wiring.type("MoneyV2", t -> t
                .dataFetcher("amount", env -> inBuyerCurrency(env).get("amount"))
                .dataFetcher("currencyCode", env -> inBuyerCurrency(env).get("currencyCode")));
        wiring.type("QueryRoot", t -> t
                .dataFetcher("shop", env -> store.shop)
                .dataFetcher("localization", env -> Map.of())
                .dataFetcher("node", env -> store.nodes.get(env.getArgument("id")))
                .dataFetcher("nodes", env -> {
                    List<Object> found = new ArrayList<>();
                    for (String id : (List<String>) env.getArgument("ids")) {
                        found.add(store.nodes.get(id));
                    }
                    return found;
                })
                .dataFetcher("product", env -> lookup(store.products, env))
                .dataFetcher("collection", env -> lookup(store.collections, env))
                .dataFetcher("page", env -> lookup(store.pages, env))
                .dataFetcher("blog", env -> lookup(store.blogs, env))
                .dataFetcher("products", env -> connection(matching(store.products, env.getArgument("query")), env))
                .dataFetcher("collections", env -> connection(matching(store.collections, env.getArgument("query")), env))
                .dataFetcher("pages", env -> connection(matching(store.pages, env.getArgument("query")), env))
                .dataFetcher("customer", env -> store.tokens.get(env.getArgument("customerAccessToken")))
                .dataFetcher("cart", env -> store.carts.get(env.getArgument("id")))
                .dataFetcher("productRecommendations", this::recommendations)
                .dataFetcher("search", this::search)
                .dataFetcher("predictiveSearch", this::predictiveSearch));
        wiring.type("Mutation", t -> t
                .dataFetcher("customerAccessTokenCreate", this::login)
                .dataFetcher("customerAccessTokenRenew", env -> {
                    Map<String, Object> customer = store.tokens.remove(env.getArgument("customerAccessToken"));
                    return customer == null ? errors("userErrors", "TOKEN_INVALID", "Invalid access token")
                            : payload("customerAccessToken", token(customer), "userErrors", List.of());
                })
                .dataFetcher("customerAccessTokenDelete", env -> payload("deletedAccessToken",
                        store.tokens.remove(env.getArgument("customerAccessToken")) == null ? null : env.getArgument("customerAccessToken"),
                        "userErrors", List.of()))
                .dataFetcher("customerCreate", this::customerCreate)
                .dataFetcher("customerRecover", env -> {
                    Map<String, Object> customer = store.customerByEmail(env.getArgument("email"));
                    if (customer == null) {
                        return errors("customerUserErrors", "UNIDENTIFIED_CUSTOMER", "Could not find customer");
                    }
                    store.outbox.add(Map.of("to", customer.get("email"), "subject", "Reset your password"));
                    return payload();
                })
                .dataFetcher("customerUpdate", env -> withCustomer(env, customer -> {
                    customer.putAll(env.getArgument("customer"));
                    store.refreshCustomer(customer);
                    return payload("customer", customer, "customerAccessToken", null);
                }))
                .dataFetcher("customerAddressCreate", env -> withCustomer(env, customer -> {
                    Map<String, Object> address = new LinkedHashMap<>((Map<String, Object>) env.getArgument("address"));
                    address.put("id", store.nextId("MailingAddress") + "?model_name=CustomerAddress");
                    store.linkAddress(address);
                    list(customer.get("addresses")).add(address);
                    if (customer.get("defaultAddress") == null) {
                        customer.put("defaultAddress", address);
                    }
                    return payload("customerAddress", address);
                }))
                .dataFetcher("customerAddressUpdate", env -> withAddress(env, env.getArgument("id"), (customer, address) -> {
                    address.putAll(env.getArgument("address"));
                    store.linkAddress(address);
                    return payload("customerAddress", address);
                }))
                .dataFetcher("customerAddressDelete", env -> withAddress(env, env.getArgument("id"), (customer, address) -> {
                    deleteAddress(customer, address);
                    return payload("deletedCustomerAddressId", address.get("id"));
                }))
                .dataFetcher("customerDefaultAddressUpdate", env -> withAddress(env, env.getArgument("addressId"), (customer, address) -> {
                    customer.put("defaultAddress", address);
                    return payload("customer", customer);
                }))
                .dataFetcher("cartCreate", this::cartCreate)
                .dataFetcher("cartLinesAdd", env -> withCart(env, cart -> addLines(cart, env.getArgument("lines"))))
                .dataFetcher("cartLinesUpdate", env -> withCart(env, cart -> {
                    for (Map<String, Object> update : (List<Map<String, Object>>) env.getArgument("lines")) {
                        Map<String, Object> line = cartLine(cart, (String) update.get("id"));
                        if (line == null) {
                            return cartError("INVALID_MERCHANDISE_LINE", "The merchandise line was not found");
                        }
                        if (update.get("quantity") != null) {
                            line.put("quantity", update.get("quantity"));
                        }
                    }
                    list(cart.get("lines")).removeIf(line -> (Integer) line.get("quantity") <= 0);
                    return null;
                }))
                .dataFetcher("cartLinesRemove", env -> withCart(env, cart -> {
                    list(cart.get("lines")).removeIf(line -> ((List<String>) env.getArgument("lineIds")).contains(line.get("id")));
                    return null;
                }))
                .dataFetcher("cartDiscountCodesUpdate", env -> withCart(env, cart -> {
                    List<Map<String, Object>> codes = new ArrayList<>();
                    for (String code : (List<String>) env.getArgument("discountCodes")) {
                        codes.add(payload("code", code, "applicable", discount(code) != null));
                    }
                    cart.put("discountCodes", codes);
                    return null;
                }))
                .dataFetcher("cartBuyerIdentityUpdate", env -> withCart(env, cart -> {
                    buyer(cart, env.getArgument("buyerIdentity"));
                    return null;
                }))
                .dataFetcher("cartNoteUpdate", env -> withCart(env, cart -> {
                    cart.put("note", env.getArgument("note"));
                    return null;
                })));
        return wiring.build();
    }

    private static String typeName(Type<?> type) {
        if (type instanceof NonNullType) {
            return typeName(((NonNullType) type).getType());
        }
        return type instanceof ListType ? typeName(((ListType) type).getType()) : ((TypeName) type).getName();
    }

    private Object lookup(List<Map<String, Object>> items, DataFetchingEnvironment env) {
        String id = env.getArgument("id");
        return id != null ? store.nodes.get(id) : store.byHandle(items, env.getArgument("handle"));
    }

    private static List<Map<String, Object>> matching(List<Map<String, Object>> items, String query) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> item : items) {
            if (StoreData.matches(item, query)) {
                found.add(item);
            }
        }
        return found;
    }

    private static Map<String, Object> metafield(Map<String, Object> owner, String namespace, String key) {
        for (Map<String, Object> field : list(owner.get("metafields"))) {
            if (field.get("key").equals(key) && (namespace == null || field.get("namespace").equals(namespace))) {
                return field;
            }
        }
        return null;
    }

    static Map<String, Object> payload(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        map.putIfAbsent("customerUserErrors", List.of());
        map.putIfAbsent("userErrors", List.of());
        return map;
    }

    private static Map<String, Object> errors(String key, String code, String message) {
        return payload(key, List.of(payload("code", code, "field", List.of("input"), "message", message)));
    }

    // --- connections, sorting, filters ---------------------------------------------------------

    /** Sorts, filters and pages a list the way Storefront connections do; cursors are positions. */
    private Map<String, Object> connection(List<Map<String, Object>> all, DataFetchingEnvironment env) {
        List<Map<String, Object>> items = filtered(all, env.getArgument("filters"));
        String sortKey = env.getArgument("sortKey") == null ? null : env.getArgument("sortKey").toString();
        Comparator<Map<String, Object>> order = comparator(sortKey);
        if (order != null) {
            items.sort(order);
        }
        if (Boolean.TRUE.equals(env.getArgument("reverse"))) {
            java.util.Collections.reverse(items);
        }
        int from = env.getArgument("after") == null ? 0 : position(env.getArgument("after")) + 1;
        int to = env.getArgument("before") == null ? items.size() : position(env.getArgument("before"));
        Integer first = env.getArgument("first");
        Integer last = env.getArgument("last");
        if (first != null) {
            to = Math.min(to, from + first);
        }
        if (last != null) {
            from = Math.max(from, to - last);
        }
        List<Map<String, Object>> edges = new ArrayList<>();
        for (int i = from; i < to; i++) {
            edges.add(payloadOf("cursor", cursor(i), "node", items.get(i)));
        }
        Map<String, Object> pageInfo = payloadOf("hasNextPage", to < items.size(), "hasPreviousPage", from > 0,
                "startCursor", edges.isEmpty() ? null : cursor(from), "endCursor", edges.isEmpty() ? null : cursor(to - 1));
        return payloadOf("edges", edges, "nodes", items.subList(from, to), "pageInfo", pageInfo,
                "totalCount", items.size(), "filters", productFilters(items), "productFilters", productFilters(items));
    }

    private static Map<String, Object> payloadOf(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /**
     * A cursor here is just the Base64 of "cursor:" followed by the item's index in the sorted and
     * filtered list, and position() reads that index back. A cursor therefore points to a
     * different item once the list changes between requests, unlike Shopify, whose cursors are
     * opaque strings.
     */
    private static String cursor(int position) {
        return Base64.getEncoder().encodeToString(("cursor:" + position).getBytes(StandardCharsets.UTF_8));
    }

    private static int position(String cursor) {
        return Integer.parseInt(new String(Base64.getDecoder().decode(cursor), StandardCharsets.UTF_8).substring(7));
    }

    private static Comparator<Map<String, Object>> comparator(String sortKey) {
        if (sortKey == null) {
            return null;
        }
        switch (sortKey) {
            case "TITLE":
                return Comparator.comparing(p -> (String) p.get("title"));
            case "PRICE":
                return Comparator.comparing(p -> StoreData.amount(map(p.get("priceRange")).get("minVariantPrice")));
            case "CREATED":
            case "CREATED_AT":
                return Comparator.comparing(p -> (String) p.get("createdAt"));
            case "BEST_SELLING":
                return Comparator.comparing(p -> -((Number) p.get("sales")).doubleValue());
            case "ID":
                return Comparator.comparing(p -> Long.parseLong(StoreData.numericId((String) p.get("id"))));
            default:
                return null;
        }
    }

    /** Keeps the products that pass every ProductFilter input. */
    private static List<Map<String, Object>> filtered(List<Map<String, Object>> items, List<Map<String, Object>> filters) {
        List<Map<String, Object>> kept = new ArrayList<>();
        for (Map<String, Object> item : items) {
            boolean pass = true;
            for (Map<String, Object> filter : filters == null ? List.<Map<String, Object>>of() : filters) {
                pass &= passes(item, filter);
            }
            if (pass) {
                kept.add(item);
            }
        }
        return kept;
    }

    private static boolean passes(Map<String, Object> product, Map<String, Object> filter) {
        if (filter.get("available") != null && !filter.get("available").equals(product.get("availableForSale"))) {
            return false;
        }
        if (filter.get("productType") != null && !filter.get("productType").equals(product.get("productType"))) {
            return false;
        }
        if (filter.get("productVendor") != null && !filter.get("productVendor").equals(product.get("vendor"))) {
            return false;
        }
        if (filter.get("tag") != null && !((List<Object>) product.get("tags")).contains(filter.get("tag"))) {
            return false;
        }
        Map<String, Object> price = map(filter.get("price"));
        if (price != null) {
            double min = StoreData.amount(map(product.get("priceRange")).get("minVariantPrice")).doubleValue();
            if (price.get("min") != null && min < ((Number) price.get("min")).doubleValue()
                    || price.get("max") != null && min > ((Number) price.get("max")).doubleValue()) {
                return false;
            }
        }
        Map<String, Object> option = map(filter.get("variantOption"));
        if (option != null) {
            for (Map<String, Object> variant : list(product.get("variants"))) {
                for (Map<String, Object> selected : list(variant.get("selectedOptions"))) {
                    if (selected.get("name").equals(option.get("name")) && selected.get("value").equals(option.get("value"))) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    /** The availability, product type and vendor filters of a product list, with counts. */
    private static List<Map<String, Object>> productFilters(List<Map<String, Object>> items) {
        List<Map<String, Object>> filters = new ArrayList<>();
        filters.add(listFilter(items, "filter.v.availability", "Availability", "BOOLEAN", "availableForSale", "available"));
        filters.add(listFilter(items, "filter.p.product_type", "Product type", "LIST", "productType", "productType"));
        filters.add(listFilter(items, "filter.p.vendor", "Brand", "LIST", "vendor", "productVendor"));
        return filters;
    }

    private static Map<String, Object> listFilter(List<Map<String, Object>> items, String id, String label, String type,
                                                  String key, String inputKey) {
        Map<Object, Integer> counts = new LinkedHashMap<>();
        for (Map<String, Object> item : items) {
            if (item.containsKey(key)) {
                counts.merge(item.get(key), 1, Integer::sum);
            }
        }
        List<Map<String, Object>> values = new ArrayList<>();
        counts.forEach((value, count) -> values.add(payloadOf("id", id + "." + value, "label",
                value instanceof Boolean ? ((Boolean) value ? "In stock" : "Out of stock") : value, "count", count,
                "input", new Gson().toJson(Map.of(inputKey, value)))));
        return payloadOf("id", id, "label", label, "type", type, "values", values);
    }

    // --- search and recommendations --------------------------------------------------------------

    private Object search(DataFetchingEnvironment env) {
        String query = env.getArgument("query");
        List<Object> types = env.getArgument("types");
        List<Map<String, Object>> found = new ArrayList<>();
        if (types == null || types.toString().contains("PRODUCT")) {
            List<Map<String, Object>> products = filtered(matching(store.products, query), env.getArgument("productFilters"));
            Object unavailable = env.getArgument("unavailableProducts");
            if ("HIDE".equals(String.valueOf(unavailable))) {
                products.removeIf(p -> !(Boolean) p.get("availableForSale"));
            } else if ("LAST".equals(String.valueOf(unavailable))) {
                products.sort(Comparator.comparing(p -> !(Boolean) p.get("availableForSale")));
            }
            found.addAll(products);
        }
        if (types != null && types.toString().contains("PAGE")) {
            found.addAll(matching(store.pages, query));
        }
        if (types != null && types.toString().contains("ARTICLE")) {
            for (Map<String, Object> blog : store.blogs) {
                found.addAll(matching(list(blog.get("articles")), query));
            }
        }
        return connection(found, env);
    }

    private Object predictiveSearch(DataFetchingEnvironment env) {
        String query = env.getArgument("query");
        int limit = env.getArgument("limit") == null ? 10 : env.getArgument("limit");
        boolean each = "EACH".equals(String.valueOf(env.getArgument("limitScope")));
        List<Object> types = env.getArgument("types");
        int[] left = {limit};
        Map<String, Object> result = new LinkedHashMap<>();
        List<Map<String, Object>> products = matching(store.products, query);
        if ("HIDE".equals(String.valueOf(env.getArgument("unavailableProducts")))) {
            products.removeIf(p -> !(Boolean) p.get("availableForSale"));
        }
        List<Map<String, Object>> articles = new ArrayList<>();
        for (Map<String, Object> blog : store.blogs) {
            articles.addAll(matching(list(blog.get("articles")), query));
        }
        Set<String> suggestions = new LinkedHashSet<>();
        for (Map<String, Object> product : products) {
            suggestions.add(((String) product.get("title")).toLowerCase(Locale.ROOT));
        }
        List<Map<String, Object>> queries = new ArrayList<>();
        for (String text : suggestions) {
            queries.add(payloadOf("text", text, "styledText", text, "trackingParameters", "_pos=" + (queries.size() + 1) + "&_psq=" + query));
        }
        Object[][] parts = {{"COLLECTION", "collections", matching(store.collections, query)}, {"PRODUCT", "products", products},
                {"PAGE", "pages", matching(store.pages, query)}, {"ARTICLE", "articles", articles}, {"QUERY", "queries", queries}};
        for (Object[] part : parts) {
            List<Map<String, Object>> items = (List<Map<String, Object>>) part[2];
            boolean wanted = types == null || types.toString().contains((String) part[0]);
            int take = !wanted ? 0 : Math.min(items.size(), each ? limit : left[0]);
            left[0] -= take;
            result.put((String) part[1], items.subList(0, take));
        }
        return result;
    }

    private Object recommendations(DataFetchingEnvironment env) {
        Map<String, Object> product = store.nodes.get(env.getArgument("productId"));
        if (product == null) {
            return null;
        }
        List<Map<String, Object>> related = new ArrayList<>();
        for (Map<String, Object> candidate : store.sortedBySales()) {
            if (candidate != product && !java.util.Collections.disjoint(list(candidate.get("collections")), list(product.get("collections")))) {
                related.add(candidate);
            }
        }
        return related;
    }

    // --- customer -------------------------------------------------------------------------------

    private Map<String, Object> token(Map<String, Object> customer) {
        String token = UUID.randomUUID().toString().replace("-", "");
        store.tokens.put(token, customer);
        return payloadOf("accessToken", token, "expiresAt", Instant.now().plus(30, ChronoUnit.DAYS).toString());
    }

    private Object login(DataFetchingEnvironment env) {
        Map<String, Object> input = env.getArgument("input");
        Map<String, Object> customer = store.customerByEmail((String) input.get("email"));
        if (customer == null || !customer.get("password").equals(input.get("password"))) {
            return errors("customerUserErrors", "UNIDENTIFIED_CUSTOMER", "Unidentified customer");
        }
        return payload("customerAccessToken", token(customer));
    }

    private Object customerCreate(DataFetchingEnvironment env) {
        Map<String, Object> input = new LinkedHashMap<>((Map<String, Object>) env.getArgument("input"));
        if (store.customerByEmail((String) input.get("email")) != null) {
            return errors("customerUserErrors", "TAKEN", "Email has already been taken");
        }
        if (((String) input.get("password")).length() < 5) {
            return errors("customerUserErrors", "INVALID", "Password is too short (minimum is 5 characters)");
        }
        input.put("id", store.nextId("Customer"));
        input.putIfAbsent("acceptsMarketing", false);
        String now = Instant.now().toString();
        input.put("createdAt", now);
        input.put("updatedAt", now);
        store.linkCustomer(input);
        store.customers.add(input);
        return payload("customer", input);
    }

    private interface CustomerStep { Object apply(Map<String, Object> customer); }

    private interface AddressStep { Object apply(Map<String, Object> customer, Map<String, Object> address); }

    private Object withCustomer(DataFetchingEnvironment env, CustomerStep step) {
        Map<String, Object> customer = store.tokens.get(env.getArgument("customerAccessToken"));
        return customer == null ? errors("customerUserErrors", "TOKEN_INVALID", "Invalid customer access token") : step.apply(customer);
    }

    private Object withAddress(DataFetchingEnvironment env, String id, AddressStep step) {
        return withCustomer(env, customer -> {
            for (Map<String, Object> address : list(customer.get("addresses"))) {
                if (address.get("id").equals(id)) {
                    return step.apply(customer, address);
                }
            }
            return errors("customerUserErrors", "NOT_FOUND", "Address does not exist");
        });
    }

    private void deleteAddress(Map<String, Object> customer, Map<String, Object> address) {
        list(customer.get("addresses")).remove(address);
        store.nodes.remove(address.get("id"));
        if (customer.get("defaultAddress") == address) {
            List<Map<String, Object>> rest = list(customer.get("addresses"));
            customer.put("defaultAddress", rest.isEmpty() ? null : rest.get(0));
        }
    }

    // --- cart -----------------------------------------------------------------------------------

    private interface CartStep { Object apply(Map<String, Object> cart); }

    private Map<String, Object> discount(String code) {
        for (Map<String, Object> discount : list(store.shop.get("discountCodes"))) {
            if (((String) discount.get("code")).equalsIgnoreCase(code)) {
                return discount;
            }
        }
        return null;
    }

    private Object cartCreate(DataFetchingEnvironment env) {
        Map<String, Object> input = env.getArgument("input") == null ? Map.of() : env.getArgument("input");
        Map<String, Object> cart = new LinkedHashMap<>();
        String id = store.nextId("Cart");
        cart.put("id", id);
        cart.put("__typename", "Cart");
        cart.put("checkoutUrl", "https://" + store.domain() + "/cart/c/" + StoreData.numericId(id));
        cart.put("createdAt", Instant.now().toString());
        cart.put("lines", new ArrayList<>());
        cart.put("note", input.get("note"));
        cart.put("discountCodes", new ArrayList<>());
        cart.put("buyerIdentity", new LinkedHashMap<>());
        if (input.get("buyerIdentity") != null) {
            buyer(cart, (Map<String, Object>) input.get("buyerIdentity"));
        }
        store.carts.put(id, cart);
        store.nodes.put(id, cart);
        Object error = input.get("lines") == null ? null : addLines(cart, (List<Map<String, Object>>) input.get("lines"));
        if (input.get("discountCodes") != null) {
            for (String code : (List<String>) input.get("discountCodes")) {
                list(cart.get("discountCodes")).add(payload("code", code, "applicable", discount(code) != null));
            }
        }
        return cartPayload(cart, error);
    }

    private void buyer(Map<String, Object> cart, Map<String, Object> identity) {
        Map<String, Object> buyer = map(cart.get("buyerIdentity"));
        buyer.putAll(identity);
        Map<String, Object> customer = store.tokens.get(identity.get("customerAccessToken"));
        if (customer != null) {
            buyer.put("customer", customer);
            buyer.putIfAbsent("email", customer.get("email"));
        }
    }

    private Map<String, Object> cartLine(Map<String, Object> cart, String id) {
        for (Map<String, Object> line : list(cart.get("lines"))) {
            if (line.get("id").equals(id)) {
                return line;
            }
        }
        return null;
    }

    private Object addLines(Map<String, Object> cart, List<Map<String, Object>> lines) {
        for (Map<String, Object> input : lines) {
            Map<String, Object> variant = store.nodes.get(input.get("merchandiseId"));
            if (variant == null || !"ProductVariant".equals(variant.get("__typename"))) {
                return cartError("MERCHANDISE_NOT_FOUND", "The merchandise with id " + input.get("merchandiseId") + " does not exist.");
            }
            int quantity = input.get("quantity") == null ? 1 : (Integer) input.get("quantity");
            Map<String, Object> existing = null;
            for (Map<String, Object> line : list(cart.get("lines"))) {
                if (map(line.get("merchandise")) == variant && java.util.Objects.equals(line.get("sellingPlanId"), input.get("sellingPlanId"))) {
                    existing = line;
                }
            }
            int total = quantity + (existing == null ? 0 : (Integer) existing.get("quantity"));
            if (total > (Integer) variant.get("quantityAvailable")) {
                return cartError("MERCHANDISE_OUT_OF_STOCK", "The product '" + map(variant.get("product")).get("title") + "' is already sold out.");
            }
            if (existing == null) {
                existing = new LinkedHashMap<>();
                existing.put("id", store.nextId("CartLine"));
                existing.put("__typename", "CartLine");
                existing.put("merchandise", variant);
                existing.put("sellingPlanId", input.get("sellingPlanId"));
                if (input.get("sellingPlanId") != null) {
                    existing.put("sellingPlanAllocation", Map.of("sellingPlan", sellingPlan(variant, (String) input.get("sellingPlanId"))));
                }
                list(cart.get("lines")).add(existing);
                store.nodes.put((String) existing.get("id"), existing);
            }
            existing.put("quantity", total);
        }
        return null;
    }

    private Map<String, Object> sellingPlan(Map<String, Object> variant, String id) {
        for (Map<String, Object> group : list(map(variant.get("product")).get("sellingPlanGroups"))) {
            for (Map<String, Object> plan : list(group.get("sellingPlans"))) {
                if (plan.get("id").equals(id)) {
                    return plan;
                }
            }
        }
        return payloadOf("id", id, "name", id, "recurringDeliveries", false, "options", List.of());
    }

    private static Map<String, Object> cartError(String code, String message) {
        return payloadOf("code", code, "field", List.of("lines"), "message", message);
    }

    private Object withCart(DataFetchingEnvironment env, CartStep step) {
        Map<String, Object> cart = store.carts.get(env.getArgument("cartId"));
        if (cart == null) {
            return payload("cart", null, "userErrors", List.of(payloadOf("code", "INVALID", "field", List.of("cartId"), "message", "The specified cart does not exist.")));
        }
        return cartPayload(cart, step.apply(cart));
    }

    /** Recomputes the cart's quantities and costs (percentage discount codes apply to the subtotal). */
    private Map<String, Object> cartPayload(Map<String, Object> cart, Object error) {
        BigDecimal subtotal = BigDecimal.ZERO;
        int count = 0;
        for (Map<String, Object> line : list(cart.get("lines"))) {
            Map<String, Object> variant = map(line.get("merchandise"));
            BigDecimal each = StoreData.amount(variant.get("price"));
            BigDecimal total = each.multiply(new BigDecimal((Integer) line.get("quantity")));
            line.put("cost", payloadOf("totalAmount", store.money(total), "amountPerQuantity", store.money(each),
                    "compareAtAmountPerQuantity", variant.get("compareAtPrice")));
            subtotal = subtotal.add(total);
            count += (Integer) line.get("quantity");
        }
        BigDecimal total = subtotal;
        // Only a code's percentage field is used, as a share of the subtotal; for a 10 percent
        // code on a subtotal of 50.00, 5.00 comes off. Shopify also has fixed-amount and other
        // kinds of discount codes, and this stub prices none of them.
        for (Map<String, Object> code : list(cart.get("discountCodes"))) {
            Map<String, Object> discount = discount((String) code.get("code"));
            if (discount != null) {
                BigDecimal off = subtotal.multiply(new BigDecimal(((Number) discount.get("percentage")).toString())).divide(new BigDecimal(100));
                total = total.subtract(off);
            }
        }
        cart.put("totalQuantity", count);
        cart.put("cost", payloadOf("subtotalAmount", store.money(subtotal), "totalAmount", store.money(total)));
        cart.put("updatedAt", Instant.now().toString());
        return payload("cart", cart, "userErrors", error == null ? List.of() : List.of(error));
    }

    // --- Customer Account API -----------------------------------------------------------------------

    private GraphQLSchema customerAccountSchema() {
        String sdl = "type Query { customer: Customer }\n"
                + "type Mutation { customerAddressUpdate(addressId: ID!, address: CustomerAddressInput, defaultAddress: Boolean): AddressPayload\n"
                + "  customerAddressDelete(addressId: ID!): DeletePayload }\n"
                + "type Customer { id: ID! firstName: String lastName: String defaultAddress: CustomerAddress addresses(first: Int): CustomerAddressConnection! }\n"
                + "type CustomerAddressConnection { nodes: [CustomerAddress!]! }\n"
                + "type CustomerAddress { id: ID! address1: String address2: String city: String company: String country: String firstName: String\n"
                + "  lastName: String name: String phoneNumber: String province: String territoryCode: String zip: String zoneCode: String\n"
                + "  formatted: [String!]! formattedArea: String }\n"
                + "input CustomerAddressInput { address1: String address2: String city: String company: String firstName: String lastName: String\n"
                + "  phoneNumber: String territoryCode: String zip: String zoneCode: String }\n"
                + "type UserError { code: String field: [String!] message: String! }\n"
                + "type AddressPayload { customerAddress: CustomerAddress userErrors: [UserError!]! }\n"
                + "type DeletePayload { deletedAddressId: ID userErrors: [UserError!]! }\n";
        DataFetcher<Object> me = env -> env.getGraphQlContext().get("customer");
        RuntimeWiring wiring = RuntimeWiring.newRuntimeWiring()
                .type("Query", t -> t.dataFetcher("customer", me))
                .type("Customer", t -> t.dataFetcher("addresses", env -> Map.of("nodes", list(((Map<String, Object>) env.getSource()).get("addresses")))))
                .type("CustomerAddress", t -> t
                        .dataFetcher("phoneNumber", env -> ((Map<String, Object>) env.getSource()).get("phone"))
                        .dataFetcher("territoryCode", env -> ((Map<String, Object>) env.getSource()).get("countryCodeV2"))
                        .dataFetcher("zoneCode", env -> ((Map<String, Object>) env.getSource()).get("provinceCode"))
                        .dataFetcher("formattedArea", env -> {
                            Map<String, Object> a = env.getSource();
                            return a.get("city") + ", " + a.get("province") + ", " + a.get("country");
                        }))
                .type("Mutation", t -> t
                        .dataFetcher("customerAddressUpdate", env -> accountAddress(env, (customer, address) -> {
                            Map<String, Object> input = env.getArgument("address");
                            if (input != null) {
                                address.putAll(input);
                                if (input.containsKey("phoneNumber")) {
                                    address.put("phone", input.get("phoneNumber"));
                                }
                                store.linkAddress(address);
                            }
                            if (Boolean.TRUE.equals(env.getArgument("defaultAddress"))) {
                                customer.put("defaultAddress", address);
                            }
                            return payloadOf("customerAddress", address, "userErrors", List.of());
                        }))
                        .dataFetcher("customerAddressDelete", env -> accountAddress(env, (customer, address) -> {
                            deleteAddress(customer, address);
                            return payloadOf("deletedAddressId", address.get("id"), "userErrors", List.of());
                        })))
                .build();
        return new SchemaGenerator().makeExecutableSchema(new SchemaParser().parse(sdl), wiring);
    }

    private Object accountAddress(DataFetchingEnvironment env, AddressStep step) {
        Map<String, Object> customer = env.getGraphQlContext().get("customer");
        if (customer == null) {
            throw new IllegalStateException("Unauthorized: a valid customer access token is required");
        }
        for (Map<String, Object> address : list(customer.get("addresses"))) {
            if (address.get("id").equals(env.getArgument("addressId"))) {
                return step.apply(customer, address);
            }
        }
        return payloadOf("userErrors", List.of(payloadOf("code", "NOT_FOUND", "field", List.of("addressId"), "message", "Address not found")));
    }
}
