/*
 * Robolectric tests that run CheckConnection against the loopback address and check the single
 * result its consumer receives. Each case opens or skips a listener on loopback port 80, and one
 * case also clears the device's reported network.
 */
package tj.agroinform.feed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tj.agroinform.feed.Utils.CheckConnection;

@RunWith(RobolectricTestRunner.class)
public class CheckConnectionTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Boolean> onMainThread = new ArrayList<>();

    @Before
    public void pointAtLoopback() {
        // This runs before each test. The cases expect the result to depend on a listener on
        // loopback port 80, so feed.host is set to that address.
        System.setProperty("feed.host", InetAddress.getLoopbackAddress().getHostAddress());
    }

    @After
    public void clearHost() {
        // System properties last for the whole JVM, so clearing this one keeps the loopback host
        // out of later tests.
        System.clearProperty("feed.host");
    }

    /** Runs the check as an app does and returns what reached the consumer, on the main thread. */
    private Boolean check() throws Exception {
        List<Boolean> results = new ArrayList<>();
        new CheckConnection(context, result -> {
            onMainThread.add(Looper.myLooper() == Looper.getMainLooper());
            results.add(result);
        }).get();
        // Runs the tasks queued on Robolectric's main looper. The consumer call lands there, so
        // without this step the lists below could still be empty.
        shadowOf(Looper.getMainLooper()).idle();
        // JUnit creates a new test instance for each case, so exactly one consumer call is
        // expected, and it must run on the main thread.
        assertEquals(List.of(true), onMainThread);
        assertEquals(1, results.size());
        return results.get(0);
    }

    @Test
    public void trueWhenConnectedAndTheHostListens() throws Exception {
        try (ServerSocket ignored = new ServerSocket(80, 1, InetAddress.getLoopbackAddress())) {
            assertEquals(true, check());
        }
    }

    @Test
    public void falseWhenNothingListens() throws Exception {
        assertEquals(false, check());
    }

    @Test
    public void falseWhenTheDeviceReportsNoConnection() throws Exception {
        // The listener still opens after this line, which shows that a device with no active
        // network gives false even when the host answers.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        try (ServerSocket ignored = new ServerSocket(80, 1, InetAddress.getLoopbackAddress())) {
            assertEquals(false, check());
        }
    }
}
