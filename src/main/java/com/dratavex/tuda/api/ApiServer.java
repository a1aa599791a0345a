/*
 * Declares the backend endpoints as Retrofit methods, each returning an Observable of BaseBean
 * that the caller subscribes to for one parsed response. All share one path with fixed routing
 * parameters, and the ta value selects the action. Every argument is a @Query, so it is appended
 * to the URL and no request body is sent, the login password included, which is why ApiRetrofit
 * strips it from the logged URL. All of them use POST except orderDetail.
 */
package com.dratavex.tuda.api;

import com.dratavex.tuda.base.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiServer {
    /**
     * 登录
     */
    @POST("wxapp.php?i=9&m=we7_wmall&c=entry&do=mobile&ctrl=wmall&ac=app&op=main&ta=login&from=wxapp")
    Observable<BaseBean> login(@Query("mobile") String username,
                               @Query("password") String password);

    /**
     * 订单列表
     */
    @POST("wxapp.php?i=9&m=we7_wmall&c=entry&do=mobile&ctrl=wmall&ac=app&op=main&ta=orderlist&from=wxapp")
    Observable<BaseBean> orderList(@Query("store_id") String store_id);

    /**
     * 订单状态
     */
    @POST("wxapp.php?i=9&m=we7_wmall&c=entry&do=mobile&ctrl=wmall&ac=app&op=main&ta=order_state&from=wxapp")
    Observable<BaseBean> orderState(@Query("store_id") String store_id);
    /**
     * 店铺信息
     */
    @POST("wxapp.php?i=9&m=we7_wmall&c=entry&do=mobile&ctrl=wmall&ac=app&op=main&ta=store&from=wxapp")
    Observable<BaseBean> store(@Query("store_id") String store_id);

    @POST("wxapp.php?i=9&m=we7_wmall&c=entry&do=mobile&ctrl=wmall&ac=app&op=main&ta=order_ok&from=wxapp")
    Observable<BaseBean> orderOk(@Query("id") String id);
    /**
     * 商家配送
     */
    @POST("wxapp.php?i=9&m=we7_wmall&c=entry&do=mobile&ctrl=wmall&ac=app&op=main&ta=oreder_self&from=wxapp")
    Observable<BaseBean> orderSelf(@Query("store_id") String store_id,
                                   @Query("state") int state);

    /**
     * 订单详情
     */
    @GET("wxapp.php?i=9&m=we7_wmall&c=entry&do=mobile&ctrl=wmall&ac=app&op=main&ta=orderdetail&from=wxapp&id=5")
    Observable<BaseBean> orderDetail(@Query("id") String id);
}
