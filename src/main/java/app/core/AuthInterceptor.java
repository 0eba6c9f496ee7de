package app.core;

/**
 * Sets JSON and charset headers and a bearer token on every request. jwt is read on each call,
 * so a changed token is picked up.
 */
public final class AuthInterceptor implements okhttp3.Interceptor {

    public final com.auth0.android.jwt.JWT jwt;

    public AuthInterceptor(com.auth0.android.jwt.JWT jwt) {
        this.jwt = jwt;
    }

    @Override public final okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) throws java.io.IOException {
        okhttp3.Request original = chain.request();

        okhttp3.Request.Builder request = original.newBuilder();
        request.header("Content-Type", "application/json; charset=utf-8");
        request.header("charset", "UTF-8");
        request.header("Authorization", "Bearer "+jwt);
        request.method(original.method(), original.body());

        return chain.proceed(request.build());
    }
}
