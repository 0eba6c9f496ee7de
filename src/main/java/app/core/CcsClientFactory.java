/*
 * Builds the Retrofit client behind the public api field from three parts: a lenient Gson with a
 * custom Polygon deserializer, an OkHttp client that runs AuthInterceptor, and
 * ApiUrls.EMAIL_API_URL as the base URL. The constructor calls start, so api is set once
 * construction returns, and a later start call replaces it with a fresh client. The JWT is read
 * from the AtmStatus singleton at build time and handed to the interceptor.
 */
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

public final class CcsClientFactory {

    public static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger(CcsClientFactory.class);

    public StatisticsApi api;

    public CcsClientFactory(Application application) {
        start(application);
    }

    public final void start(Application application) {
        com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
        builder.registerTypeAdapter(com.vividsolutions.jts.geom.Polygon.class, new PolygonDeserializer());
        // Lenient mode lets Gson accept JSON that is not strictly well formed, such as unquoted
        // names.
        builder.setLenient();

        com.google.gson.Gson json = builder.create();
        retrofit2.converter.gson.GsonConverterFactory jsonConverter = retrofit2.converter.gson.GsonConverterFactory.create(json);

        final SharedPreferences pref =
                application.getSharedPreferences(
                        "atmSharedPreferences",
                        Context.MODE_MULTI_PROCESS);

        // A missing pref_serial_number_id reads as 0, giving the string "0".
        final String serialNumberId =
                String.valueOf(
                        pref.getInt("pref_serial_number_id", 0));

        final AtmStatus session = AtmStatus.getInstance();
        // This reference is captured once; if session.jwt is later reassigned, the interceptor
        // keeps this object until start runs again.
        final com.auth0.android.jwt.JWT jwt = session.jwt;

        okhttp3.OkHttpClient.Builder oc = new okhttp3.OkHttpClient.Builder();
        oc.addInterceptor(new AuthInterceptor(jwt)); // Add the authentication header...
        okhttp3.OkHttpClient httpClient = oc.build();

        retrofit2.Retrofit.Builder builder2 = new retrofit2.Retrofit.Builder();
        builder2.baseUrl(ApiUrls.EMAIL_API_URL);
        builder2.client(httpClient);
        builder2.addConverterFactory(jsonConverter);
        retrofit2.Retrofit retrofit = builder2.build();

        // create returns a proxy whose StatisticsApi methods send their requests through the
        // client built above.
        api = retrofit.create(StatisticsApi.class);

        // Client settings that are prepared here but never built or used
        List<okhttp3.Interceptor> appInterceptors = new ArrayList<>();
        List<okhttp3.Interceptor> networkInterceptors = new ArrayList<>();
        okhttp3.Dispatcher dispatcher = new okhttp3.Dispatcher();
        if (ProxySelector.getDefault() == null) {
            new okhttp3.internal.proxy.NullProxySelector();
        }
        SocketFactory socketFactory = SocketFactory.getDefault();
        okhttp3.CertificatePinner defaults = okhttp3.CertificatePinner.DEFAULT;
        new okhttp3.ConnectionPool();
        appInterceptors.add(
                new ProtoHeaderInterceptor(
                        serialNumberId,
                        jwt,
                        1));
    }
}
