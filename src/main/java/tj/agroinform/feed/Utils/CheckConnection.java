/*
 * Checks in the background whether the feed host is reachable and passes true or false to a
 * callback. Constructing the object starts the task at once, so it must be created on the main
 * thread, as AsyncTask.execute requires. The result is delivered on the main thread.
 */
package tj.agroinform.feed.Utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

public class CheckConnection extends AsyncTask<Void, Void, Boolean> {
    Context mContext;
    private Consumer mConsumer;

    public CheckConnection(Context context, Consumer consumer) {
        mContext = context;
        mConsumer = consumer;
        execute();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        Utils utils = new Utils();
        if (!utils.isConnectionOn(mContext)) {
            return false;
        } else {
            try {
                Socket socket = new Socket();
                // The host comes from a system property, with a default if it is unset; a TCP
                // connect to port 80 that does not finish within 5000 ms throws and gives false.
                SocketAddress socketAddress = new InetSocketAddress(System.getProperty("feed.host", "newsportal.example"), 80);
                socket.connect(socketAddress, 5000);
                socket.close();
                return true;
            } catch (IOException e) {
                Log.d("CheckConnection", "doInBackground: " + e.getLocalizedMessage());
                return false;
            }
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        mConsumer.accept(result);
    }

    public interface Consumer {
        void accept(Boolean result);
    }
}
