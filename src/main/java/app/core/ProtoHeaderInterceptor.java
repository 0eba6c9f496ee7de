package app.core;

import app.auth.AuthToken;

/**
 * Asks for protobuf-lite responses and sends x-serial and an optional bearer token. Serial and
 * token are fixed at construction.
 */
public final class ProtoHeaderInterceptor implements o6.t_2
{
    public final int variant;
    public final String serial;
    public final AuthToken token;

    @Override
    public o6.d0_2 a(s6.f_2 chain) {
        o6.z_2 request = chain.f;
        int variant = this.variant;
        AuthToken authToken = this.token;
        String serial = this.serial;
        // every variant adds the same headers
        switch (variant) {
            // Any variant other than 0, including negative values, takes the default branch. That
            // branch builds the identical request, so header changes must be made in both
            // branches.
            case 0:
            {
                o6.z_2.a_2 builder = new o6.z_2.a_2(request);

                builder.c.c("Accept", "application/x-protobuf-lite");
                builder.c.c("x-serial", serial);
                builder.b(request.b, request.d);

                if (authToken != null) {
                    String authHeader = "Bearer " + authToken.token;
                    builder.c.c("Authorization", authHeader);
                }

                o6.z_2 authorizedRequest = builder.a();
                o6.d0_2 response = chain.a(authorizedRequest);

                return response;
            }
            default:
            {
                org.slf4j.Logger log = ApiServiceFactory.LOG;
                o6.z_2.a_2 builder = new o6.z_2.a_2(request);

                builder.c.c("Accept", "application/x-protobuf-lite");
                builder.c.c("x-serial", serial);
                builder.b(request.b, request.d);

                if (authToken != null) {
                    String authHeader = "Bearer " + authToken.token;
                    builder.c.c("Authorization", authHeader);
                }

                o6.z_2 authorizedRequest = builder.a();
                o6.d0_2 response = chain.a(authorizedRequest);

                return response;
            }
        }
    }

    /**
     * The parameter order differs from the field order: variant comes last. ApiServiceFactory
     * passes 0.
     */
    public ProtoHeaderInterceptor(String serial, AuthToken token, int variant) {
        this.variant = variant;
        this.serial = serial;
        this.token = token;
    }
}
