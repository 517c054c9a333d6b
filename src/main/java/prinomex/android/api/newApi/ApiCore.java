/*
 * Holds one lazily built Retrofit proxy for the events API and hands it out through getApi. The
 * endpoints mix RxJava 1 and RxJava 2 observables, so both call adapter factories are registered
 * and each method uses the one that matches its return type. On each call getApi compares the
 * current base URL with the cached one, keeping the OkHttp client across rebuilds.
 */
package prinomex.android.api.newApi;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

import prinomex.android.BuildConfig;
import prinomex.android.api.model.Banner;
import prinomex.android.api.model.BaseResponse;
import prinomex.android.api.model.event.Event;
import prinomex.android.api.model.place.PlaceGroup;
import prinomex.android.db.entity.City;
import prinomex.android.db.entity.InboxMessage;

import rx.Observable;

/**
 * Builds the Retrofit client of the events API. The base URL is the system property "api.url"
 * when set, else BuildConfig.API_URL.
 */
public class ApiCore {

    /**
     * One client serves every rebuild, so its connection pool and dispatcher are shared rather
     * than created per base URL.
     */
    private static final OkHttpClient sClient = new OkHttpClient();

    /**
     * sBaseUrl and sApi are read and written only inside the synchronized getApi, which keeps the
     * two in step.
     */
    private static String sBaseUrl;
    private static Api sApi;

    public interface Api {

        @GET("cities")
        Observable<BaseResponse<City>> getCities();

        @GET("places")
        Observable<BaseResponse<PlaceGroup>> getPlaces();

        /**
         * Events of the given number of days starting at from (yyyy-MM-dd).
         */
        @GET("events")
        Observable<List<Event>> getEvents(@Query("days") int days, @Query("from") String from);

        /**
         * The zone id is a compile-time constant joined into the path, so it cannot change at run
         * time.
         */
        @GET("banners?zone=" + BuildConfig.BANNER_ZONE_ID)
        Observable<List<Banner>> getBanners();

        /**
         * ids are comma separated.
         */
        @GET("events")
        io.reactivex.Observable<List<Event>> getEventsByIds(@Query("ids") String ids);

        @GET("messages")
        io.reactivex.Observable<List<InboxMessage>> getMessages();

        @GET("places")
        io.reactivex.Observable<BaseResponse<PlaceGroup>> getPlacesRx2();
    }

    /**
     * The client is rebuilt only when the base URL setting has changed.
     */
    public static synchronized Api getApi() {
        String baseUrl = System.getProperty("api.url", BuildConfig.API_URL);
        // For example, setting api.url to another address between two calls makes the second call
        // build a new proxy; an unchanged value returns the cached one.
        if (sApi == null || !baseUrl.equals(sBaseUrl)) {
            // Places carry no city id of their own; the deserializer copies the group's one.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(PlaceGroup.class, new PlaceGroup.Deserializer())
                    .create();
            sApi = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(sClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(Api.class);
            sBaseUrl = baseUrl;
        }
        return sApi;
    }

    /**
     * The context is ignored; this delegates to the no-argument form.
     */
    public static Api getApi(Context context) {
        return getApi();
    }

}
