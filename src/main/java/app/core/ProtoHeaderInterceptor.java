/*
 * Rewrites each request to ask for protobuf-lite responses and adds the device serial, plus a
 * bearer Authorization header when a token was given. It then sends the request on through the
 * OkHttp chain, with the variant value choosing which switch branch runs.
 */
package app.core;

public final class ProtoHeaderInterceptor implements okhttp3.Interceptor
{
    /**
     * Only read in intercept to choose a branch; ApiServiceFactory passes 0.
     */
    public final int variant;
    public final String serial;
    public final com.auth0.android.jwt.JWT token;

    @Override
    public okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) throws java.io.IOException {
        okhttp3.Request request = chain.request();
        int variant = this.variant;
        com.auth0.android.jwt.JWT authToken = this.token;
        String serial = this.serial;
        // every variant adds the same headers
        switch (variant) {
            case 0:
            {
                okhttp3.Request.Builder builder = request.newBuilder();

                builder.header("Accept", "application/x-protobuf-lite");
                builder.header("x-serial", serial);
                // Reapplying the original method and body keeps the request's content as it was;
                // header() replaces any existing value with the same name.
                builder.method(request.method(), request.body());

                // With a null token the request goes out without an Authorization header, and the
                // token's string form follows "Bearer " otherwise.
                if (authToken != null) {
                    String authHeader = "Bearer " + authToken;
                    builder.header("Authorization", authHeader);
                }

                okhttp3.Request authorizedRequest = builder.build();
                okhttp3.Response response = chain.proceed(authorizedRequest);

                return response;
            }
            default:
            {
                org.slf4j.Logger log = ApiServiceFactory.LOG;
                okhttp3.Request.Builder builder = request.newBuilder();

                builder.header("Accept", "application/x-protobuf-lite");
                builder.header("x-serial", serial);
                builder.method(request.method(), request.body());

                if (authToken != null) {
                    String authHeader = "Bearer " + authToken;
                    builder.header("Authorization", authHeader);
                }

                okhttp3.Request authorizedRequest = builder.build();
                okhttp3.Response response = chain.proceed(authorizedRequest);

                return response;
            }
        }
    }

    public ProtoHeaderInterceptor(String serial, com.auth0.android.jwt.JWT token, int variant) {
        this.variant = variant;
        this.serial = serial;
        this.token = token;
    }
}
