/*
 * Runs ConfigManager against a server expected at the app's server_url, and records every callback
 * in results as tag and data. Each test starts a request and waits through Async until its tag
 * appears. It then checks the data, what the manager keeps, and what was written to shared
 * preferences or to the log file the server appends to. Data may be null, so the waits use
 * containsKey and not get.
 */
package get.instagram.instafollow.followers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import com.ads.module.MoPubAd;

import get.instagram.instafollow.followers.adapter.http.config.HttpConfig;
import get.instagram.instafollow.followers.plugin.ipinfo.ConfigManager;
import get.instagram.instafollow.followers.plugin.model.AppConfigResponse;
import get.instagram.instafollow.followers.plugin.model.ClientEventResponse;
import get.instagram.instafollow.followers.plugin.model.PluginInfoResponse;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Needs the stand-in server of stubs/server on the app's server address (the test command starts it). */
@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {
    /**
     * Port 1 on the loopback address, where nothing is expected to listen, so every call fails at
     * connect.
     */
    private static final String NOTHING_THERE = "http://127.0.0.1:1/";

    private final Context context = RuntimeEnvironment.getApplication();
    private final Map<String, Object> results = new HashMap<>();

    private ConfigManager manager(String url) {
        ConfigManager manager = new ConfigManager(context, new HttpConfig(url));
        // The callback's shape matches Map.put, so each result lands under its tag, and a later
        // result with the same tag overwrites the earlier one.
        manager.setCallback(results::put);
        return manager;
    }

    private ConfigManager manager() {
        return manager(context.getString(R.string.server_url));
    }

    private void await(String tag) throws InterruptedException {
        Async.await(() -> results.containsKey(tag));
    }

    @Test
    public void fetchConfigStoresTheServedConfig() throws Exception {
        ConfigManager manager = manager();
        manager.fetchConfig();
        await("CFG");
        assertEquals("1.2", ((AppConfigResponse) results.get("CFG")).getCfg_prom_version());
        assertEquals("1.2", manager.getPromoVersion());
        assertEquals(4, manager.getEntryCount());
        assertEquals("Sticker packs", manager.getDliangTitle());
        assertEquals("support@festival.example", manager.getCaddr());
        // Ad settings are read from the preferences file named by the ads module. A default of -1
        // tells a missing key from a stored value.
        SharedPreferences ads = context.getSharedPreferences(MoPubAd.prefsName, 0);
        assertEquals(1, ads.getInt("i_a_n", -1));
        assertEquals(5, ads.getInt("a_h_c", -1));
        assertEquals(2, ads.getInt("o_t_f", -1));
    }

    @Test
    public void aConfigWithoutItsAndroidSectionIsStillStored() throws Exception {
        // Only getPackageName differs from the other tests, and the expected values differ too, so
        // the package name decides which config this manager receives.
        ConfigManager manager = new ConfigManager(new ContextWrapper(context) {
            @Override
            public String getPackageName() {
                return "festival.noandroidconfig";
            }
        }, new HttpConfig(context.getString(R.string.server_url)));
        manager.setCallback(results::put);
        manager.fetchConfig();
        await("CFG");
        assertEquals("2.0", manager.getPromoVersion());
        assertEquals(2, manager.getEntryCount());
        assertEquals("help@festival.example", manager.getCaddr());
    }

    @Test
    public void failedCallsAnswerNull() throws Exception {
        ConfigManager manager = manager(NOTHING_THERE);
        manager.fetchConfig();
        // Both calls fail and must still report under their tags with null data, or the waits
        // below would time out.
        manager.fetchPromotionInfo(1);
        await("CFG");
        await("GET_PP_sINFO");
        assertNull(results.get("CFG"));
        assertNull(results.get("GET_PP_sINFO"));
    }

    @Test
    public void ipInfoIsStoredAndPostedWithTheClientEvent() throws Exception {
        Path events = Paths.get("target", "stub-events.log");
        // Counts the lines already in the log, so the check below reads only what this test's post
        // adds.
        long before = Files.exists(events) ? Files.readAllLines(events).size() : 0;
        ConfigManager manager = manager();
        manager.fetchIpInfo(true, "1.0", "1.2");
        await("CORE_UPLOAD_IP_INFO");

        assertTrue(results.get("CORE_UPLOAD_IP_INFO") instanceof ClientEventResponse);
        assertTrue(manager.isPromotionFlag());
        assertEquals("127.0.0.1", manager.getIp());
        SharedPreferences prefs = context.getSharedPreferences("iiiiip", 0);
        assertEquals("US", prefs.getString("iiiiipsss", ""));
        assertEquals("Springfield", prefs.getString("iiiiipsssaasssa", ""));
        assertEquals("39.7817", prefs.getString("iiiiipsssaassssssa", ""));
        assertEquals("-89.6501", prefs.getString("iiiiipsssaassssaaaaassa", ""));
        // before is the index of the first new line, which is the line this request appended.
        String posted = Files.readAllLines(events, StandardCharsets.UTF_8).get((int) before);
        assertTrue(posted, posted.contains("127.0.0.1") && posted.contains("Springfield"));

        // the current version is the promotion's: no promotion, whatever the server says
        results.clear();
        manager.sendIpInfo("1.2", "1.2");
        await("CORE_UPLOAD_IP_INFO");
        // The data is null, yet the tag is still reported, which is what the wait above relies on.
        assertNull(results.get("CORE_UPLOAD_IP_INFO"));
        assertEquals(false, manager.isPromotionFlag());
    }

    @Test
    public void withBothLookupsFailingTheStoredIpIsReported() throws Exception {
        manager().fetchIpInfo(false, "1.0", "1.2");
        // Every manager() call makes a new instance, so this wait passes only once the IP is
        // stored where a fresh manager can read it.
        Async.await(() -> "127.0.0.1".equals(manager().getIp()));

        // With both lookups failing, the manager falls back to the stored IP and reports it as the
        // data.
        manager(NOTHING_THERE).fetchIpInfo(false, "1.0", "1.2");
        await("CORE_UPLOAD_IP_INFO");
        assertEquals("127.0.0.1", results.get("CORE_UPLOAD_IP_INFO"));
    }

    @Test
    public void promotionInfoIsTheServersAnswer() throws Exception {
        manager().fetchPromotionInfo(1);
        await("GET_PP_sINFO");
        // Only the type is checked, since PluginInfoResponse declares no fields of its own.
        assertTrue(results.get("GET_PP_sINFO") instanceof PluginInfoResponse);
    }
}
