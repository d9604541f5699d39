/*
 * Builds one Retrofit client for the more-app server on first use and hands out service proxies
 * made from it.
 */
package vn.com.velletec.ui.entities;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import vn.com.velletec.BuildConfig;

public class RetrofitBase {
    private static RetrofitBase sInstance;
    private final Retrofit mRetrofit;

    private RetrofitBase() {
        // Callbacks are posted to the main thread, where they touch the views.
        Handler main = new Handler(Looper.getMainLooper());
        // Gson fills entity fields such as MoreApp.moreapp from the JSON body.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(BuildConfig.MORE_APP_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(main::post)
                .build();
    }

    /**
     * Synchronized so that two first callers cannot build two clients.
     */
    public static synchronized RetrofitBase getInstance() {
        if (sInstance == null) sInstance = new RetrofitBase();
        return sInstance;
    }

    public <T> T createService(Class<T> service) {
        return mRetrofit.create(service);
    }
}
