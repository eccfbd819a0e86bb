/*
 * An OkHttp interceptor that copies each outgoing request with one User-Agent header set and
 * passes the copy on down the chain.
 */
package tj.agroinform.feed.Utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sets "User-Agent: packageName/version" on every request.
 */
public class UserAgentInterceptor implements Interceptor {
    private final String userAgent;

    public UserAgentInterceptor(String packageName, String version) {
        userAgent = packageName + "/" + version;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any User-Agent already on the request rather than adding a second one.
        return chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build());
    }
}
