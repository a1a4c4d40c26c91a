/*
 * Exposes a constant flag, fixed at true in this build.
 */
package get.instagram.instafollow.followers.adapter.http.env;

public class HttpEnvironment {

    // A debug build: its services are built with ApiFactory.createDebug.
    private static final boolean DEBUG = true;

    public static boolean isDebug() {
        return DEBUG;
    }
}
