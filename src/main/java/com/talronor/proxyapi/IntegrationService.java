package com.talronor.proxyapi;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talronor.cupclub.Config;
import com.talronor.proxyapi.authentication.AuthenticatorService;
import com.talronor.proxyapi.data.response.challenges.Challenge;
import com.talronor.proxyapi.deserializers.ChallengeDeserializer;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gives the back end's REST calls. Every request carries the token saved at sign-in as
 * "Authorization: Bearer <token>"; it is read when the request is made, so a later sign-in is
 * picked up.
 */
@EBean
public class IntegrationService {

    @RootContext
    Context context;

    private ProxyService proxyService;

    /**
     * Built on first use. Calls run on the thread that subscribes.
     */
    public ProxyService getProxyService() {
        if (proxyService == null) {
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(Challenge.class, new ChallengeDeserializer())
                    .create();

            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request.Builder request = chain.request().newBuilder();
                        String token = AuthenticatorService.getToken(context);
                        if (token != null) {
                            request.header("Authorization", "Bearer " + token);
                        }
                        return chain.proceed(request.build());
                    })
                    .build();

            proxyService = new Retrofit.Builder()
                    .baseUrl(Config.getBackendUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ProxyService.class);
        }
        return proxyService;
    }
}
