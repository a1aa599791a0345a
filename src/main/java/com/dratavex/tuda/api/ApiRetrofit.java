/*
 * Builds one shared Retrofit client for the ApiServer endpoints and hands out its proxy.
 * getInstance creates the instance lazily; the constructor puts a logging interceptor and
 * 10-second connect and read timeouts on OkHttp, then gives that client to Retrofit with Gson
 * conversion and RxJava2 Observable calls. Every response passes through the interceptor, which
 * reads the whole body to log it with the request and the elapsed time, then returns a copy with a
 * fresh body.
 */
package com.dratavex.tuda.api;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Invocation;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiRetrofit {
    public final String BASE_SERVER_URL = "https://wx.takeout.example/app/";
    private String TAG = "ApiRetrofit";
    private static ApiRetrofit apiRetrofit = null;

    private ApiServer apiServer;
    private OkHttpClient client;
    private Retrofit retrofit;

    /**
     * The null check runs once outside the lock and again inside it, so simultaneous first calls
     * still create a single instance; the public constructor can still make separate ones.
     */
    public static ApiRetrofit getInstance() {
        if (apiRetrofit == null) {
            synchronized (Object.class) {
                if (apiRetrofit == null) {
                    apiRetrofit = new ApiRetrofit();
                }
            }
        }
        return apiRetrofit;
    }

    public ApiRetrofit() {
        // interceptor is declared further down, but instance field initializers run before the
        // constructor body, so it is already set here.
        client = new OkHttpClient
                .Builder()
                .addInterceptor(interceptor)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        // The default URL ends with "/", which Retrofit requires so the relative endpoint paths
        // append to it.
        retrofit = new Retrofit.Builder()
                // The setting tuda.base.url points the app at another server, such as the stand-in.
                .baseUrl(System.getProperty("tuda.base.url", BASE_SERVER_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
        apiServer = retrofit.create(ApiServer.class);
    }

    public ApiServer getApiService() {
        return apiServer;
    }

    private Interceptor interceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            long t1 = System.currentTimeMillis();
            Response response = chain.proceed(chain.request());
            long t2 = System.currentTimeMillis();

            MediaType mediaType = response.body().contentType();
            // string() reads the body to the end and closes it, which is why the response is
            // rebuilt with a new body below.
            String content = response.body().string();

            // Keep the password query parameter out of the log
            Request loggedRequest = request.newBuilder()
                    .url(request.url().newBuilder().removeAllQueryParameters("password").build())
                    // Retrofit's tag lists the call's arguments, the password among them
                    .tag(Invocation.class, null)
                    .build();

            Log.e(TAG, "----------Request Start----------------");
            Log.e(TAG, "| " + loggedRequest.toString() + request.headers().toString());
            Log.e(TAG, "| Response:" + content);
            // The time covers the rest of the chain, so a send at 1200 ms and a response at 1530
            // ms logs 330.
            Log.e(TAG, "----------Request End:" + (t2 - t1) + "毫秒----------");
            // The saved text and content type give the caller a readable body with the same media
            // type.
            return response.newBuilder().body(ResponseBody.create(mediaType, content)).build();
        }
    };
}
