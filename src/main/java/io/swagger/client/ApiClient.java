/*
 * Sends JSON requests to a backend through one shared OkHttp client and Gson, and reports each
 * result to an ApiCallback. callAsync joins basePath and path, adds query parameters and every
 * default header, then queues the call. On answer it reads the body, turns a non-2xx status or a
 * parse error into an ApiException, and otherwise parses the body. setBasePath and the header
 * setters change shared state, so they affect only calls made after them.
 */
package io.swagger.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import org.joda.time.DateTime;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The app backend's HTTP client: base path, default headers, the channel key, JSON calls. */
public class ApiClient {
    private String basePath;
    private final Map<String, String> defaultHeaders = new LinkedHashMap<>();
    private final OkHttpClient httpClient = new OkHttpClient();
    /**
     * Joda DateTime travels as its toString text and is read back with DateTime.parse; a JSON null
     * maps to a null DateTime both ways.
     */
    private final Gson gson = new GsonBuilder().registerTypeAdapter(DateTime.class, new TypeAdapter<DateTime>() {
        @Override
        public void write(JsonWriter out, DateTime value) throws IOException {
            out.value(value == null ? null : value.toString());
        }

        @Override
        public DateTime read(JsonReader in) throws IOException {
            // The null token must be consumed, or the reader would stay on it and the next read
            // would fail.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            return DateTime.parse(in.nextString());
        }
    }).create();

    public ApiClient(String basePath) {
        this.basePath = basePath;
    }

    public String getBasePath() {
        return basePath;
    }

    public ApiClient setBasePath(String basePath) {
        this.basePath = basePath;
        return this;
    }

    /**
     * A second value for the same key replaces the first; headers are sent in insertion order.
     */
    public ApiClient addDefaultHeader(String key, String value) {
        defaultHeaders.put(key, value);
        return this;
    }

    /** The chat channel's key, sent with every call as x-shopney-channel-id. */
    public ApiClient setApiKey(String apiKey) {
        return addDefaultHeader("x-shopney-channel-id", apiKey);
    }

    public Gson getJSON() {
        return gson;
    }

    /** Calls basePath + path (query parameters appended, body sent as JSON) and parses the answer as returnType. */
    public <T> void callAsync(String method, String path, Map<String, Object> query, Object body, Type returnType, ApiCallback<T> callback) {
        // A basePath plus path that is not a valid http or https URL throws here, to the caller,
        // before any callback runs.
        HttpUrl.Builder url = HttpUrl.get(basePath + path).newBuilder();
        if (query != null) {
            query.forEach((name, value) -> {
                // Null values are skipped; others are sent as text, so a value of 2 under "page"
                // gives "page=2".
                if (value != null) {
                    url.addQueryParameter(name, String.valueOf(value));
                }
            });
        }
        Request.Builder request = new Request.Builder().url(url.build());
        defaultHeaders.forEach(request::header);
        // GET with a null body sends no body; any other method with a null body sends "{}".
        // Callers must pass a null body for GET, since OkHttp refuses a GET that has one.
        request.method(method, body == null && method.equals("GET") ? null
                : RequestBody.create(body == null ? "{}" : gson.toJson(body), MediaType.get("application/json; charset=utf-8")));
        httpClient.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Status 0 with null headers and body marks a transport failure, where no response
                // arrived.
                callback.onFailure(new ApiException(e.getMessage(), e, 0, null, null), 0, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Map<String, List<String>> headers = response.headers().toMultimap();
                // The body text is read in full before close, so it stays usable for errors and
                // parsing.
                String text = response.body() == null ? null : response.body().string();
                response.close();
                if (!response.isSuccessful()) {
                    callback.onFailure(new ApiException(response.message(), null, response.code(), headers, text), response.code(), headers);
                    return;
                }
                T result;
                try {
                    // Gson returns null for an empty or null body, so onSuccess can get a null
                    // result.
                    result = gson.fromJson(text, returnType);
                } catch (RuntimeException e) {
                    callback.onFailure(new ApiException(e.getMessage(), e, response.code(), headers, text), response.code(), headers);
                    return;
                }
                // Both callback methods run on OkHttp's worker thread, not the main thread.
                callback.onSuccess(result, response.code(), headers);
            }
        });
    }
}
