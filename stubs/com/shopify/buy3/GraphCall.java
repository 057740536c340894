/*
 * Stand-in for the Storefront SDK's GraphCall: one request; enqueue runs it in the background and
 * hands the ServiceResult to the callback on the main thread.
 */
package com.shopify.buy3;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import shopify.ServiceFailure;
import shopify.ServiceResult;
import shopify.ServiceSuccess;

import java.io.IOException;

/**
 * Unlike the SDK's call, which can be cancelled, this one has no cancel. Enqueue always hands its
 * result to the main looper.
 */
public class GraphCall {
    private final GraphClient client;
    public final String query;
    private final String rootType;

    GraphCall(GraphClient client, String query, String rootType) {
        this.client = client;
        this.query = query;
        this.rootType = rootType;
    }

    private Request request() {
        JsonObject body = new JsonObject();
        body.addProperty("query", query);
        return new Request.Builder().url(client.endpoint)
                .header("X-Shopify-Storefront-Access-Token", client.accessToken)
                .post(RequestBody.create(body.toString(), MediaType.get("application/json")))
                .build();
    }

    private ServiceResult parse(Response response) throws IOException {
        String text = response.body().string();
        if (!response.isSuccessful()) {
            return new ServiceFailure(new IOException("HTTP " + response.code() + ": " + text));
        }
        try {
            return new ServiceSuccess(ResponseParser.parse(JsonParser.parseString(text).getAsJsonObject(), rootType));
        } catch (RuntimeException e) {
            return new ServiceFailure(e);
        }
    }

    /** Runs the call on this thread. */
    public ServiceResult execute() {
        try (Response response = client.http.newCall(request()).execute()) {
            return parse(response);
        } catch (IOException e) {
            return new ServiceFailure(e);
        }
    }

    public void enqueue(Function1<? super ServiceResult, Unit> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        client.http.newCall(request()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.invoke(new ServiceFailure(e)));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ServiceResult result;
                try (Response closing = response) {
                    result = parse(closing);
                }
                main.post(() -> callback.invoke(result));
            }
        });
    }
}
