package analyticsapi;

import api.ApiClient;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The user-analytics upload, on the news server's address. */
public final class AnalyticsApiClient {
    /**
     * Kept together with the Retrofit it was made from.
     */
    private static AnalyticsService service;
    private static retrofit2.Retrofit retrofit;

    public interface AnalyticsService {
        /** events is a JSON array of {name, params, timestamp}. */
        @FormUrlEncoded
        @POST("analytics/events")
        Call<ResponseBody> sendEvents(@Field("android_id") String androidId, @Field("events") String events);
    }

    /** Made anew when the server's address changed. */
    public static synchronized AnalyticsService getService() {
        // Compared by reference. After ApiClient.init drops its Retrofit, the next getRetrofit
        // builds a new one and the service is remade on it.
        if (service == null || retrofit != ApiClient.getRetrofit()) {
            retrofit = ApiClient.getRetrofit();
            service = retrofit.create(AnalyticsService.class);
        }
        return service;
    }
}
