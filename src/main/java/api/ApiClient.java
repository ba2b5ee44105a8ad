/*
 * Builds the news server's Retrofit client and NewsService lazily, from a base address that init
 * reads. init must run before the first getRetrofit, and calling it again clears both so the next
 * call rebuilds them on the new address. AnalyticsApiClient compares its client against
 * getRetrofit to follow that change.
 */
package api;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.daldaro.hotgossip.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The news server's client. Its address is a setting: the preference pref_api_base_url, else the
 * string resource api_base_url.
 */
public final class ApiClient {
    /**
     * Gson parses and writes dates in this pattern, where Z is a numeric zone offset.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";
    public static final Gson gson = new GsonBuilder().setDateFormat(DATE_FORMAT).create();

    public static String baseUrl;
    private static Retrofit retrofit;
    private static NewsService service;

    /** Reads the server's address; the application does this at start. */
    public static synchronized void init(Context context) {
        baseUrl = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_api_base_url", context.getString(R.string.api_base_url));
        retrofit = null;
        service = null;
    }

    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            // Every call made through this client shares the one OkHttpClient built here.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return retrofit;
    }

    public static synchronized NewsService getService() {
        if (service == null) {
            service = getRetrofit().create(NewsService.class);
        }
        return service;
    }
}
