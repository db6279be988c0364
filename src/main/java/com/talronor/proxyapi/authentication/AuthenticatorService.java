/*
 * Credentials go through encodeBase64 into getBasicToken, and a new account goes through register,
 * both on a Retrofit client with no token interceptor; the caller stores the answer with
 * saveToken. The token and the remember flag live in one private preferences file, which getToken
 * reads on each request and removeTokens wipes. The static methods need only a Context, so the
 * interceptor can call getToken without an instance.
 */
package com.talronor.proxyapi.authentication;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import com.talronor.cupclub.Config;
import com.talronor.proxyapi.data.request.RegisterRequest;
import com.talronor.proxyapi.data.response.TokenResponse;

import java.nio.charset.StandardCharsets;

import org.androidannotations.annotations.EBean;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Signs the user in and keeps the token the back end issues, in SharedPreferences, for
 * IntegrationService to send with every call.
 */
@EBean
public class AuthenticatorService {

    private static final String PREFERENCES_NAME = "authentication";
    private static final String TOKEN_KEY = "token";
    private static final String REMEMBER_KEY = "remember";

    /**
     * The calls made before a token exists.
     */
    public interface AuthenticateMeService {

        /**
         * encodedCredentials is the Authorization header value made by encodeBase64.
         */
        @POST("auth/token")
        Observable<TokenResponse> getBasicToken(@Header("Authorization") String encodedCredentials);

        /**
         * Creates the user and answers as getBasicToken does; an email already taken gives 409.
         */
        @POST("auth/register")
        Observable<TokenResponse> register(@Body RegisterRequest request);
    }

    public AuthenticatorService() {
    }

    /**
     * A new client is built on each call, with default Gson and no OkHttp interceptor, so only the
     * header argument authenticates.
     */
    public AuthenticateMeService getAuthenticateMeService() {
        return new Retrofit.Builder()
                .baseUrl(Config.getBackendUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(AuthenticateMeService.class);
    }

    /**
     * HTTP Basic credentials: "Basic " and the Base64 of email:pass.
     */
    public static String encodeBase64(String email, String pass) {
        // For email a and pass b the string is a:b, giving Basic YTpi; NO_WRAP keeps the Base64 on
        // one line, as a line break would corrupt the header.
        String credentials = email + ":" + pass;
        return "Basic " + Base64.encodeToString(credentials.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public void saveToken(Context context, String token, boolean remember) {
        // apply writes to disk in the background, but getToken in this process sees the new token
        // at once.
        getPreferences(context).edit()
                .putString(TOKEN_KEY, token)
                .putBoolean(REMEMBER_KEY, remember)
                .apply();
    }

    public boolean shouldTokenBeRememberedAndHasToken(Context context) {
        SharedPreferences preferences = getPreferences(context);
        // Both must hold: remember saved as true and a token stored; with nothing saved the
        // defaults make it false.
        return preferences.getBoolean(REMEMBER_KEY, false) && preferences.getString(TOKEN_KEY, null) != null;
    }

    /**
     * Null when no token is saved.
     */
    public static String getToken(Context context) {
        return getPreferences(context).getString(TOKEN_KEY, null);
    }

    public static void removeTokens(Context context) {
        // clear empties the whole file, so the remember flag goes too.
        getPreferences(context).edit().clear().apply();
    }

    public static boolean isConnectionAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active; a network still connecting counts as available.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
