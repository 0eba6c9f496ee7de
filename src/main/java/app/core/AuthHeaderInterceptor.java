package app.core;

import app.auth.AuthToken;

/**
 * Adds JSON content headers, x-serial and, when present, a bearer token to each request. Serial
 * and token are fixed at construction, so later token changes are not seen.
 */
public final class AuthHeaderInterceptor implements o6.t_2
{
    public final String serial;
    public final AuthToken token;

    @Override
    public o6.d0_2 a(s6.f_2 chain) {
        o6.z_2 request = chain.f;
        o6.z_2.a_2 builder = new o6.z_2.a_2(request);
        String headerValue = "application/json; charset=utf-8";
        builder.c.c("Content-Type", headerValue);
        String charset = "UTF-8";
        builder.c.c("charset", charset);
        builder.c.c("x-serial", this.serial);
        builder.b(request.b, request.d);
        AuthToken authToken = this.token;
        // A null token skips the Authorization header entirely, so "Bearer null" is never built.
        if (authToken != null)
        {
            String authHeader = "Bearer " + authToken.token;
            builder.c.c("Authorization", authHeader);
        }
        o6.z_2 authorizedRequest = builder.a();
        o6.d0_2 response = chain.a(authorizedRequest);

        return response;
    }

    public AuthHeaderInterceptor(String serial, AuthToken token) {
        this.serial = serial;
        this.token = token;
    }
}
