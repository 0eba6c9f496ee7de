/*
 * Builds two Retrofit clients for the same CcsWebService interface and base URL. One converts
 * bodies with a lenient Gson that can read Polygon values; the other uses the protobuf converter.
 * Each client has its own OkHttp interceptor that adds the device serial, and a bearer token when
 * one exists, to every request. The constructor builds both clients, and initApis can be called
 * again to rebuild them.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.ccs.ApiUrls;
import app.ccs.AtmStatus;
import app.ccs.PolygonDeserializer;
import com.vividsolutions.jts.geom.Polygon;

import retrofit2.Retrofit;

/**
 * Builds the JSON and protobuf API services that send the serial and authorization headers.
 */
public final class ApiServiceFactory
{
    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(ApiServiceFactory.class);

    public CcsWebService jsonApi;
    public CcsWebService protoApi;
    /**
     * api, endpoints and service are all set to the jsonApi object, so calls through any of them
     * use the JSON client.
     */
    public CcsWebService api, endpoints, service;

    public ApiServiceFactory(Application application)
    {
        initApis(application);
    }

    public final void initApis(Application application)
    {
        com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();

        builder.registerTypeAdapter(Polygon.class, new PolygonDeserializer());
        builder.setLenient();
        com.google.gson.Gson gson = builder.create();
        retrofit2.converter.gson.GsonConverterFactory converterFactory = retrofit2.converter.gson.GsonConverterFactory.create(gson);

        // The serial is stored as an int that defaults to 0, so a device without one sends the
        // header value "0".
        SharedPreferences settings = application.getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS);
        String serial = String.valueOf(settings.getInt("pref_serial_number_id", 0));
        // The serial and token are read once here and kept in the interceptors' final fields, so a
        // token set later on AtmStatus reaches requests only after initApis runs again.
        com.auth0.android.jwt.JWT token = AtmStatus.getInstance().jwt;
        okhttp3.OkHttpClient.Builder httpClientBuilder = new okhttp3.OkHttpClient.Builder();
        httpClientBuilder.addInterceptor(new AuthHeaderInterceptor(serial, token));

        okhttp3.OkHttpClient httpClient = httpClientBuilder.build();
        Retrofit.Builder builder4 = new Retrofit.Builder();
        String str = ApiUrls.CCS_API_URL;
        builder4.baseUrl(str);
        builder4.client(httpClient);
        builder4.addConverterFactory(converterFactory);
        this.jsonApi = builder4.build().create(CcsWebService.class);
        this.api = this.endpoints = this.service = this.jsonApi;

        // A fresh OkHttp builder keeps the JSON interceptor and its Content-Type header off the
        // protobuf client.
        httpClientBuilder = new okhttp3.OkHttpClient.Builder();
        ProtoHeaderInterceptor protoHeaderInterceptor = new ProtoHeaderInterceptor(serial, token, 0);

        httpClientBuilder.addInterceptor(protoHeaderInterceptor);
        httpClient = httpClientBuilder.build();

        Retrofit.Builder builder5 = new Retrofit.Builder();
        builder5.baseUrl(str);
        builder5.client(httpClient);
        retrofit2.converter.protobuf.ProtoConverterFactory protoToStringConverterFactory = retrofit2.converter.protobuf.ProtoConverterFactory.create();
        builder5.addConverterFactory(protoToStringConverterFactory);
        this.protoApi = builder5.build().create(CcsWebService.class);
    }
}
