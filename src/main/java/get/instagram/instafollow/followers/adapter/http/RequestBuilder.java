/*
 * Chains key and value pairs into one HashMap for a request's query.
 */
package get.instagram.instafollow.followers.adapter.http;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the query map of a request.
 */
public class RequestBuilder {

    private final Map<String, Object> params = new HashMap<>();

    public static RequestBuilder create() {
        return new RequestBuilder();
    }

    public RequestBuilder put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public Map<String, Object> build() {
        // Returns the live map and not a copy, so later put calls still change it. A repeated key
        // keeps the last value put.
        return params;
    }
}
