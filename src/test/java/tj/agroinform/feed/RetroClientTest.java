/*
 * Checks RetroClient's service end to end against a MockWebServer: the request path and User-Agent
 * it sends, and how the JSON reply maps onto Ad.
 */
package tj.agroinform.feed;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tj.agroinform.feed.Api.RetroClient;
import tj.agroinform.feed.Model.Ad;

@RunWith(RobolectricTestRunner.class)
public class RetroClientTest {

    @Test
    public void fetchesAnAppsMobileAds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try (MockWebServer server = new MockWebServer()) {
            // The two empty objects in ads need no fields to parse, so only the list size is
            // checked.
            server.enqueue(new MockResponse().setBody("{\"app_id\":3,\"ads\":[{},{}],\"created_date\":\"2026-12-01\"}"));
            // This is set before getApiService is called so the client can pick up the mock
            // server's base URL.
            System.setProperty("feed.root_url", server.url("/api/v1/").toString());

            Ad ad = RetroClient.getApiService(context).getMobileAds("tj.some.app").execute().body();

            RecordedRequest request = server.takeRequest();
            assertEquals("/api/v1/mobile-ads?package=tj.some.app", request.getPath());
            assertEquals(context.getPackageName() + "/1.2.77", request.getHeader("User-Agent"));
            assertEquals(Integer.valueOf(3), ad.getAppId());
            assertEquals(2, ad.getAds().size());
            assertEquals("2026-12-01", ad.getCreatedDate());
        } finally {
            // Cleared in finally so that a failed assertion does not leave the mock URL in place
            // for other tests.
            System.clearProperty("feed.root_url");
        }
    }
}
