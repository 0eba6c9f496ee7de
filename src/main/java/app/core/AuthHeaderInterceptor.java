/*
 * Rewrites each outgoing request with JSON content headers, the device serial and, when a token
 * was given, a bearer Authorization header, then passes it down the OkHttp chain.
 */
package app.core;

public final class AuthHeaderInterceptor implements okhttp3.Interceptor
{
    public final String serial;
    public final com.auth0.android.jwt.JWT token;

    @Override
    public okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) throws java.io.IOException {
        okhttp3.Request request = chain.request();
        okhttp3.Request.Builder builder = request.newBuilder();
        String headerValue = "application/json; charset=utf-8";
        builder.header("Content-Type", headerValue);
        String charset = "UTF-8";
        builder.header("charset", charset);
        builder.header("x-serial", this.serial);
        // Reapplying the original method and body means only the headers change; header() replaces
        // any earlier value with the same name.
        builder.method(request.method(), request.body());
        com.auth0.android.jwt.JWT authToken = this.token;
        if (authToken != null)
        {
            // "Bearer " is followed by the token's string form; with a null token no Authorization
            // header is sent.
            String authHeader = "Bearer " + authToken;
            builder.header("Authorization", authHeader);
        }
        okhttp3.Request authorizedRequest = builder.build();
        okhttp3.Response response = chain.proceed(authorizedRequest);

        return response;
    }

    public AuthHeaderInterceptor(String serial, com.auth0.android.jwt.JWT token) {
        this.serial = serial;
        this.token = token;
    }
}
