/*
 * Declares each backend call as a Retrofit method that returns an RxJava Observable, and builds
 * one shared client for all of them. Callers get the client from getInstance, which builds it on
 * first use through Holder, and then subscribe; each subscription sends its own HTTP request. Gson
 * parses replies into beans, except for getAuthcodeImg, whose raw body is handed back. The cookie
 * jar in Holder is the shared state that ties calls together: a cookie set by one reply, such as
 * after Login, is sent with later requests.
 */
package com.velnomex.loan.market.api;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.velnomex.loan.baselib.mvpbase.BaseJsonBean;
import com.velnomex.loan.baselib.mvpbase.VCodeBean;
import com.velnomex.loan.market.bookkeep.bean.AccountAssetsBean;
import com.velnomex.loan.market.bookkeep.bean.AccountBillBean;
import com.velnomex.loan.market.bookkeep.bean.AccountListBean;
import com.velnomex.loan.market.bookkeep.bean.BookKeepHomeBean;
import com.velnomex.loan.market.bookkeep.bean.BookKeepReturnBean;
import com.velnomex.loan.market.bookkeep.bean.RecordMoneyBean;
import com.velnomex.loan.market.bookkeep.bean.RecordMoneyTypeBean;
import com.velnomex.loan.market.bookkeep.bean.UserAccountTypeBean;
import com.velnomex.loan.market.loan.bean.LonaBannerBean;
import com.velnomex.loan.market.loan.bean.LonaProductDetailBean;
import com.velnomex.loan.market.loan.bean.LonaProductListBean;
import com.velnomex.loan.market.loan.bean.LonaTagListBean;
import com.velnomex.loan.market.loan.bean.LonaTypeBean;
import com.velnomex.loan.market.loan.bean.NewLonaProductListBean;
import com.velnomex.loan.market.main.bean.CheckIsRegisterBean;
import com.velnomex.loan.market.main.bean.HelpBean;
import com.velnomex.loan.market.main.bean.LoginBean;
import com.velnomex.loan.market.main.bean.LoginOutBean;
import com.velnomex.loan.market.main.bean.NewsTypeBean;
import com.velnomex.loan.market.main.bean.RegisterBean;
import com.velnomex.loan.market.main.bean.SwitchOpenBean;
import com.velnomex.loan.market.news.bean.CollectionNewsListBean;
import com.velnomex.loan.market.news.bean.NewListBean;
import com.velnomex.loan.market.user.bean.UserInfoBean;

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

    /**
     * Holder's class is initialized only on first access, so the class loader builds the client
     * lazily, once and thread-safely.
     */
    static Api getInstance() {
        return Holder.API;
    }

    final class Holder {
        /**
         * Only the connect timeout is set here; the other timeouts keep OkHttp's defaults.
         */
        private static final Api API = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(new OkHttpClient.Builder()
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .cookieJar(new CookieJar() {
                            // Held in memory only, so cookies last as long as the process; the two
                            // synchronized methods guard it with this jar's monitor.
                            private final List<Cookie> cookies = new ArrayList<>();

                            @Override
                            public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
                                // Each incoming cookie replaces any kept cookie of the same name,
                                // whatever its domain or path; e.g. a reply setting sid=2 after
                                // sid=1 leaves only sid=2, so at most one cookie per name is kept.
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
                                // Returns every kept cookie for any url, as a copy so OkHttp can
                                // iterate it outside the lock.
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
    @GET("api/getSwitchOpen")
    Observable<SwitchOpenBean> getSwitchOpen(@Query("key") String key);

    /**
     * The caller builds the body, including its media type; a cookie set in the reply is kept by
     * the jar and sent with later calls such as getUserInfo and LoginOut.
     */
    @POST("api/Login")
    Observable<LoginBean> Login(@Body RequestBody body);

    /**
     * Takes no arguments; the only per-user data it carries is the cookies from the jar.
     */
    @GET("api/LoginOut")
    Observable<LoginOutBean> LoginOut();

    @GET("api/getUserInfo")
    Observable<UserInfoBean> getUserInfo();

    @POST("api/registerCheck")
    Observable<CheckIsRegisterBean> registerCheck(@Body RequestBody body);

    /** A PNG image of a new code for this type ("reg" or "forget"). */
    @GET("api/getAuthcodeImg")
    Observable<ResponseBody> getAuthcodeImg(@Query("type") String type);

    /**
     * Answers with a VCodeBean of only code and msg; Retrofit leaves a null String argument out of
     * the query string.
     */
    @GET("api/getAuthcodeSms")
    Observable<VCodeBean> getAuthcodeSms(@Query("type") String type, @Query("authCode") String authCode,
                                         @Query("phone") String phone);

    @POST("api/registerSave")
    Observable<RegisterBean> registerSave(@Body RequestBody body);

    @POST("api/changePassword")
    Observable<BaseJsonBean> changePassword(@Body RequestBody body);

    @POST("api/changeNickName")
    Observable<BaseJsonBean> changeNickName(@Body RequestBody body);

    @POST("api/resetPassword")
    Observable<BaseJsonBean> resetPassword(@Body RequestBody body);

    @GET("api/getHelpInfo")
    Observable<HelpBean> getHelpInfo(@Query("type") String type);

    @GET("api/getNewsCategorys")
    Observable<NewsTypeBean> getNewsCategorys();

    /**
     * The ints go as decimal text, e.g. categoryId "3", limit 10 and page 1 give
     * api/getNewsList?categoryId=3&limit=10&page=1.
     */
    @GET("api/getNewsList")
    Observable<NewListBean> getNewsList(@Query("categoryId") String categoryId, @Query("limit") int limit,
                                        @Query("page") int page);

    @POST("api/getNewsCollectionCategorys")
    Observable<CollectionNewsListBean> getNewsCollectionCategorys(@Body RequestBody body);

    @POST("api/NewsCollection")
    Observable<BaseJsonBean> NewsCollection(@Body RequestBody body);

    @POST("api/CancelNewsCollection")
    Observable<BaseJsonBean> CancelNewsCollection(@Body RequestBody body);

    /**
     * The reply parses into BaseJsonBean, whose only payload is the boolean data; a missing field
     * there reads as false.
     */
    @GET("api/isNewsCollection")
    Observable<BaseJsonBean> isNewsCollection(@Query("deviceToken") String deviceToken,
                                              @Query("newsDetailId") String newsDetailId);

    // ---- bookkeeping calls ----

    @POST("api/accountInit")
    Observable<com.velnomex.loan.baselib.mvpbase.BaseJsonBean> accountInit(@Body RequestBody body);

    /**
     * Bookkeeping calls mostly post a caller-built body, and the reply type differs per call; a
     * failing HTTP status reaches onError instead of onNext.
     */
    @POST("api/getAccountBookByTime")
    Observable<BookKeepHomeBean> getAccountBookByTime(@Body RequestBody body);

    @POST("api/delAccountBook")
    Observable<BookKeepReturnBean> delAccountBook(@Body RequestBody body);

    @POST("api/modifyAccountBook")
    Observable<BookKeepReturnBean> modifyAccountBook(@Body RequestBody body);

    @POST("api/recordMoney")
    Observable<RecordMoneyBean> recordMoney(@Body RequestBody body);

    @GET("api/categorytypeGet")
    Observable<RecordMoneyTypeBean> categorytypeGet();

    @POST("api/getAccountList")
    Observable<AccountListBean> getAccountList(@Body RequestBody body);

    @POST("api/accountDelete")
    Observable<com.velnomex.loan.baselib.mvpbase.BaseJsonBean> accountDelete(@Body RequestBody body);

    @POST("api/getAccountAssets")
    Observable<AccountAssetsBean> getAccountAssets(@Body RequestBody body);

    @POST("api/accountModify")
    Observable<com.velnomex.loan.baselib.mvpbase.BaseJsonBean> accountModify(@Body RequestBody body);

    @POST("api/creatAccount")
    Observable<com.velnomex.loan.baselib.mvpbase.BaseJsonBean> creatAccount(@Body RequestBody body);

    @GET("api/getAccountTypeBelong")
    Observable<UserAccountTypeBean> getAccountTypeBelong();

    /**
     * The three period queries share AccountBillBean, so one parsing path handles week, month and
     * year.
     */
    @POST("api/queryAmountThisWeek")
    Observable<AccountBillBean> queryAmountThisWeek(@Body RequestBody body);

    @POST("api/queryAmountThisMonth")
    Observable<AccountBillBean> queryAmountThisMonth(@Body RequestBody body);

    @POST("api/queryAmountThisYear")
    Observable<AccountBillBean> queryAmountThisYear(@Body RequestBody body);


    // ---- loan calls ----

    @GET("api/getBanner")
    Observable<LonaBannerBean> getBanner();

    @GET("api/getLonaTypeList")
    Observable<LonaTypeBean> getLonaTypeList();

    @GET("api/getLoanPlatformTag")
    Observable<LonaTagListBean> getLoanPlatformTag();

    @POST("api/getLonaProductList")
    Observable<LonaProductListBean> getLonaProductList(@Body RequestBody body);

    @GET("api/getProductByLoanCateId")
    Observable<NewLonaProductListBean> getProductByLoanCateId(@Query("loanCateId") String loanCateId);

    /**
     * tagId is an int, so it is always sent; unlike the String parameters, it cannot be left out
     * by passing null.
     */
    @GET("api/getProductByTag")
    Observable<NewLonaProductListBean> getProductByTag(@Query("tagId") int tagId);

    /**
     * Has the same reply type as the two GET product queries above, so one list-handling path
     * serves all three.
     */
    @POST("api/getProductByTagAndAmt")
    Observable<NewLonaProductListBean> getProductByTagAndAmt(@Body RequestBody body);

    @GET("api/getLonaProductDetail")
    Observable<LonaProductDetailBean> getLonaProductDetail(@Query("id") String id);

    /**
     * Sent as a GET with both ids in the query; the reply is a BaseJsonBean.
     */
    @GET("api/insertUserVisitHis")
    Observable<BaseJsonBean> insertUserVisitHis(@Query("platformId") String platformId, @Query("deviceId") String deviceId);

}
