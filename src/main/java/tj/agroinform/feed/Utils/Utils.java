/*
 * Asks Android's ConnectivityManager whether the device has a connected default network; it does
 * not check that any host can be reached.
 */
package tj.agroinform.feed.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utils {

    /**
     * True when the device reports an active network that is connected.
     */
    public boolean isConnectionOn(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when there is no default network, which is why the next line checks for
        // null.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
