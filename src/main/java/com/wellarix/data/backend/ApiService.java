package com.wellarix.data.backend;

import com.apollographql.apollo.ApolloClient;
import com.wellarix.data.backend.retailRocketApi.RetailRocketEventsApi;
import com.wellarix.data.system.TokenProvider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The shop's GraphQL client and the REST clients, all built on the address that BaseUrlProvider
 * holds. A client is built again when that address has changed since it was made.
 */
public class ApiService {
    private final OkHttpClient okHttpClient;
    private final BaseUrlProvider baseUrlProvider;
    private TokenProvider tokenProvider;

    private ApolloClient apolloClient;
    private String apolloUrl;

    private RetailRocketEventsApi retailRocketClient;
    private String retailRocketUrl;

    public ApiService(OkHttpClient okHttpClient, BaseUrlProvider baseUrlProvider) {
        this.okHttpClient = okHttpClient;
        this.baseUrlProvider = baseUrlProvider;
    }

    /** The customer's token goes with the GraphQL requests once logged in. */
    void setTokenProvider(TokenProvider tokenProvider) {
        this.tokenProvider = tokenProvider;
    }

    /**
     * The requests carry the current store code in the Store header, and the customer's token,
     * once logged in, as a Bearer authorization.
     */
    private OkHttpClient storeClient() {
        return okHttpClient.newBuilder()
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    String store = baseUrlProvider.getStoreHeader();
                    if (!store.isEmpty()) {
                        request.header("Store", store);
                    }
                    String token = tokenProvider == null ? null : tokenProvider.getTokenRelay().value();
                    if (token != null && !token.isEmpty()) {
                        request.header("Authorization", "Bearer " + token);
                    }
                    return chain.proceed(request.build());
                })
                .build();
    }

    public synchronized ApolloClient getApolloClient() {
        String url = baseUrlProvider.getBaseUrl();
        if (apolloClient == null || !url.equals(apolloUrl)) {
            apolloClient = ApolloClient.builder()
                    .serverUrl(url)
                    .okHttpClient(storeClient())
                    .build();
            apolloUrl = url;
        }
        return apolloClient;
    }

    /** Drops the clients, so the next request builds them for the current store. */
    public synchronized void resetClients() {
        apolloClient = null;
        retailRocketClient = null;
    }

    public synchronized RetailRocketEventsApi getRetailRocketClient() {
        String url = rootOf(baseUrlProvider.getBaseUrl());
        if (retailRocketClient == null || !url.equals(retailRocketUrl)) {
            retailRocketClient = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(RetailRocketEventsApi.class);
            retailRocketUrl = url;
        }
        return retailRocketClient;
    }

    /**
     * The scheme, host and port of the address, with a closing slash, as Retrofit wants it.
     */
    static String rootOf(String url) {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            return url.endsWith("/") ? url : url + "/";
        }
        return parsed.newBuilder().encodedPath("/").query(null).fragment(null).build().toString();
    }
}
