package app.core;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.ccs.ApiUrls;
import app.ccs.AtmStatus;
import app.ccs.PolygonDeserializer;

import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;

import javax.net.SocketFactory;

/**
 * Builds the StatisticsApi client for ApiUrls.EMAIL_API_URL, with AuthInterceptor adding the
 * session token.
 */
public final class CcsClientFactory {

    public static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger(CcsClientFactory.class);

    public StatisticsApi api;

    public CcsClientFactory(Application application) {
        start(application);
    }

    /**
     * The jwt object is read from the session only once, here. If the session gets a new jwt
     * object, start must run again.
     */
    public final void start(Application application) {
        c5.k_2 builder = new c5.k_2();
        builder.b(new PolygonDeserializer());
        builder.j = true;

        c5.j_2 json = builder.a();
        f7.a_2 jsonConverter = new f7.a_2(json);

        final SharedPreferences pref =
                application.getSharedPreferences(
                        "atmSharedPreferences",
                        Context.MODE_MULTI_PROCESS);

        // A missing preference gives "0".
        final String serialNumberId =
                String.valueOf(
                        pref.getInt("pref_serial_number_id", 0));

        final AtmStatus session = AtmStatus.getInstance();
        final a3.d_2 jwt = session.jwt;

        o6.w_2.b_2 oc = new o6.w_2.b_2();
        // This is the only interceptor on the client that api uses.
        oc.a(new AuthInterceptor(jwt)); // Add the authentication header...
        o6.w_2 httpClient = new o6.w_2(oc);

        e7.f0_2.b_2 builder2 = new e7.f0_2.b_2();
        builder2.a(ApiUrls.EMAIL_API_URL);
        builder2.b = httpClient;
        builder2.d.add(jsonConverter);
        e7.f0_2 retrofit2 = builder2.b();

        api = retrofit2.b(StatisticsApi.class);

        // Client settings that are prepared here but never built or used
        List<o6.t_2> appInterceptors = new ArrayList<>();
        List<o6.t_2> networkInterceptors = new ArrayList<>();
        o6.l_2 dispatcher = new o6.l_2();
        if (ProxySelector.getDefault() == null) {
            new w6.a_2();
        }
        SocketFactory socketFactory = SocketFactory.getDefault();
        o6.f_2 defaults = o6.f_2.c;
        new o6.h_2();
        appInterceptors.add(
                new ProtoHeaderInterceptor(
                        serialNumberId,
                        jwt,
                        1));
    }
}
