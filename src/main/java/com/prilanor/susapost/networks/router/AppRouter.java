package com.prilanor.susapost.networks.router;

import android.os.Handler;
import android.os.Looper;

import com.prilanor.susapost.BuildConfig;
import com.prilanor.susapost.networks.service.AppService;
import com.prilanor.susapost.networks.service.SugarService;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

import vn.dalnodor.library.open.features.utility.GreenUtility;

/**
 * Builds the services once, on first use. The courier server's models use Gson annotations and the
 * CRM's use Jackson ones, so each service gets its own Retrofit with its converter.
 */
public class AppRouter {
    private static AppService mAppService;
    private static SugarService mSugarService;

    /**
     * The server's host without a trailing slash: the "susapost.host" system property if set, e.g.
     * http://127.0.0.1:8099/cpn, else BuildConfig.CONFIG_HOSTNAME.
     */
    public static String _host() {
        return System.getProperty("susapost.host", BuildConfig.CONFIG_HOSTNAME);
    }

    public static synchronized AppService _appService() {
        if (!GreenUtility.Validator._object(mAppService)) {
            mAppService = _retrofit(GsonConverterFactory.create()).create(AppService.class);
        }
        return mAppService;
    }

    public static synchronized SugarService _sugarService() {
        if (!GreenUtility.Validator._object(mSugarService)) {
            mSugarService = _retrofit(JacksonConverterFactory.create()).create(SugarService.class);
        }
        return mSugarService;
    }

    private static Retrofit _retrofit(Converter.Factory converterFactory) {
        // Callbacks are posted to the main looper, as Retrofit does by default on Android.
        final Handler handler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(_host() + "/")
                .addConverterFactory(converterFactory)
                .callbackExecutor(handler::post)
                .build();
    }
}
