package app.core;

/**
 * Sets JSON and charset headers and a bearer token on every request. jwt.c is read on each call,
 * so a changed token is picked up.
 */
public final class AuthInterceptor implements o6.t_2 {

    public final a3.d_2 jwt;

    public AuthInterceptor(a3.d_2 jwt) {
        this.jwt = jwt;
    }

    @Override public final o6.d0_2 a(s6.f_2 chain) {
        o6.z_2 original = chain.f;

        o6.z_2.a_2 request = new o6.z_2.a_2(original);
        request.c.c("Content-Type", "application/json; charset=utf-8");
        request.c.c("charset", "UTF-8");
        request.c.c("Authorization", "Bearer "+jwt.c);
        request.b(original.b, original.d);

        return chain.a(request.a());
    }
}
