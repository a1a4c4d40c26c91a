/*
 * Holds one fixed base URL, which ApiFactory reads for every service it builds.
 */
package get.instagram.instafollow.followers.adapter.http.config;

/**
 * Where the app's server is: the base URL of its API.
 */
public class HttpConfig {

    private final String baseUrl;

    public HttpConfig(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
