package com.velnomex.loan.market.api;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The backend's REST calls. Every call is "api/" + the method's name; arguments go as query
 * parameters under their own names, request beans as a JSON body. The server keeps the login
 * session in a cookie.
 */
public interface Api {
    /**
     * The backend's address: the system property "api.base.url", by default the server on this machine.
     */
    String BASE_URL = System.getProperty("api.base.url", "http://127.0.0.1:8866/");

    static Api getInstance() {
        return Holder.API;
    }

    final class Holder {
        private static final Api API = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(new OkHttpClient.Builder()
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .cookieJar(new CookieJar() {
                            private final List<Cookie> cookies = new ArrayList<>();

                            @Override
                            public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
                                for (Cookie cookie : list) {
                                    for (int i = cookies.size() - 1; i >= 0; i--) {
                                        if (cookies.get(i).name().equals(cookie.name())) {
                                            cookies.remove(i);
                                        }
                                    }
                                    cookies.add(cookie);
                                }
                            }

                            @Override
                            public synchronized List<Cookie> loadForRequest(HttpUrl url) {
                                return new ArrayList<>(cookies);
                            }
                        })
                        .build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Api.class);
    }

    // ---- main, user and news calls ----

    // ---- bookkeeping calls ----

    // ---- loan calls ----

}
