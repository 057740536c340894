package com.belrito;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belrito.base.util.ServerSettings;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.api.ChatEndpointsApi;
import io.swagger.client.api.IntegrationEndpointsApi;
import io.swagger.client.model.ChatDto;
import io.swagger.client.model.ReviewSummaryDto;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.StoreServer;
import shopify.AccessToken;
import shopify.Mutation;
import shopify.QueryRoot;
import shopify.ServiceResult;
import shopify.ServiceSuccess;
import shopify.ShopifyCustomer;
import shopify.TokenCreatePayload;
import storefront.MutationQuery;
import storefront.OrderConnection;
import storefront.OrderEdge;
import storefront.OrderFinancialStatus;
import storefront.OrderNode;
import storefront.RootQuery;

/** The app's Storefront and backend clients reach the local server and hand back typed answers. */
@RunWith(RobolectricTestRunner.class)
public class StoreClientsTest {
    private static StoreServer server;

    @BeforeClass
    public static void start() {
        server = StoreServer.start();
        ServerSettings.pointAt(server.url());
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    private static ServiceResult send(Object query) throws InterruptedException {
        ServiceResult[] result = new ServiceResult[1];
        BelritoApplication app = BelritoApplication.instance;
        (query instanceof MutationQuery ? app.getGraphClient().mutateGraph((MutationQuery) query)
                : app.getGraphClient().queryGraph((RootQuery) query)).enqueue(r -> {
            assertSame(getMainLooper(), Looper.myLooper());
            result[0] = r;
            return Unit.INSTANCE;
        });
        for (int i = 0; i < 500 && result[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        return result[0];
    }

    @Test
    public void loginThenOrdersComeBackAsTheStorefrontResponseTypes() throws Exception {
        MutationQuery login = MutationQuery.build(null, mutation -> {
            mutation.addField("customerAccessTokenCreate");
            mutation.builder.append("(input:{email:\"jane@belrito.example\",password:\"secret123\"})"
                    + "{customerAccessToken{accessToken,expiresAt},customerUserErrors{code,field,message}}");
        });
        Mutation data = (Mutation) ((ServiceSuccess) send(login)).response.data;
        AccessToken token = (AccessToken) ((TokenCreatePayload) data.get("customerAccessTokenCreate")).get("customerAccessToken");
        assertTrue(token.get("expiresAt") instanceof Date);

        RootQuery orders = RootQuery.build(null, query -> {
            query.addField("customer");
            query.builder.append("(customerAccessToken:\"" + token.get("accessToken") + "\"){id,email,"
                    + "orders(first:5){edges{node{id,name,processedAt,financialStatus,totalPrice{amount,currencyCode}}}}}");
        });
        ServiceSuccess answer = (ServiceSuccess) send(orders);
        ShopifyCustomer customer = (ShopifyCustomer) ((QueryRoot) answer.response.data).get("customer");
        assertEquals("gid://shopify/Customer/6001", customer.getId().value);
        OrderNode order = (OrderNode) ((OrderEdge) ((List<?>) ((OrderConnection) customer.getField("orders")).getField("edges")).get(0)).getField("node");
        assertEquals(OrderFinancialStatus.PAID, order.getField("financialStatus"));
        assertEquals("59.80", ((storefront.Money) order.getField("totalPrice")).getAmount());
        assertTrue(order.getField("processedAt") instanceof Date);
    }

    @Test
    public void queryErrorsComeBackAsGraphQlErrors() throws Exception {
        ServiceSuccess answer = (ServiceSuccess) send(RootQuery.build(null, query -> query.addField("noSuchField")));
        assertTrue(answer.response.hasErrors);
        assertTrue(answer.response.errors.get(0).message(), answer.response.errors.get(0).message().contains("noSuchField"));
    }

    private static Object[] await(java.util.function.Consumer<ApiCallback<Object>> call) throws InterruptedException {
        Object[] outcome = new Object[2];
        CountDownLatch done = new CountDownLatch(1);
        call.accept(new ApiCallback<Object>() {
            @Override
            public void onFailure(ApiException e, int statusCode, Map<String, List<String>> headers) {
                outcome[1] = e;
                done.countDown();
            }

            @Override
            public void onSuccess(Object result, int statusCode, Map<String, List<String>> headers) {
                outcome[0] = result;
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return outcome;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Test
    public void backendCallsUseTheAppsBasePathAndHeaders() throws Exception {
        BelritoApplication app = BelritoApplication.instance;
        IntegrationEndpointsApi reviews = new IntegrationEndpointsApi(app.getApiClient());
        ReviewSummaryDto summary = (ReviewSummaryDto) await(cb -> reviews.getReviewSummaryAsync("1001", (ApiCallback) cb))[0];
        assertEquals(Integer.valueOf(3), summary.getCount());
        assertEquals(4.0, summary.getAverage(), 0.001);

        ChatEndpointsApi chat = new ChatEndpointsApi(app.getApiClient());
        ApiException refused = (ApiException) await(cb -> chat.c("6001", "jane@belrito.example", (ApiCallback) cb))[1];
        assertEquals(400, refused.getCode());
        app.getApiClient().setApiKey("support");
        ChatDto opened = (ChatDto) await(cb -> chat.c("6001", "jane@belrito.example", (ApiCallback) cb))[0];
        assertEquals("support", opened.getChannelId());
    }
}
