/*
 * Test helper that polls a condition for up to 10 seconds. It drains the Robolectric main looper
 * before each check, so callbacks that background threads posted there run first.
 */
package get.instagram.instafollow.followers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Waits for work on other threads (RxJava io, Glide, saving) and runs what it posts to the main looper. */
public final class Async {
    private Async() {
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            // The 20 ms pause between polls gives the other threads time without spinning.
            Thread.sleep(20);
        }
        // One last check after the deadline, so a condition met during the final sleep still
        // passes.
        assertTrue("timed out", done.getAsBoolean());
    }
}
