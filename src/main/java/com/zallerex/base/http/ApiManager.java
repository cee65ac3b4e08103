/*
 * A process-wide singleton that owns one OkHttpClient carrying the shared ApiInterceptor and hands
 * out Retrofit service proxies. A service interface declares its base URL in a public field
 * annotated with BaseUrl. That annotation's moduleName keys a cache, so each module's proxy is
 * created once. The cookie, header and body methods pass straight to the interceptor, so a value
 * set there affects every later request of every service.
 */
package com.zallerex.base.http;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 简介:所有的接口都是通过ApiManager来获取
 * 此处生命周期跟随app
 */

public class ApiManager {

    /**
     * Seconds, used for connect, read and write timeouts alike.
     */
    private static final int REQUEST_TIME = 120;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile ApiManager mSelf;
    /**
     * Keyed by moduleName alone, so each service interface needs its own unique moduleName.
     */
    private HashMap<String, Object> mApiMap = new HashMap<>(0);
    private ApiInterceptor mInterceptor;
    private OkHttpClient mHttpClient;

    {
        // This instance initializer runs before the constructor, so the client and interceptor
        // exist before anything can call getInstance's result.
        mInterceptor = new ApiInterceptor();
        //初始化交给客户端的拦截器
        mHttpClient = new OkHttpClient.Builder()
                .connectTimeout(REQUEST_TIME, TimeUnit.SECONDS)
                .readTimeout(REQUEST_TIME, TimeUnit.SECONDS)
                .writeTimeout(REQUEST_TIME, TimeUnit.SECONDS)
                .addInterceptor(mInterceptor)
                .build();
    }

    private ApiManager() {
    }

    public static ApiManager getInstance() {
        if (mSelf == null) {
            synchronized (ApiManager.class) {
                if (mSelf == null) {
                    mSelf = new ApiManager();
                }
            }
        }
        return mSelf;
    }


    /**
     * 添加cookie header
     * value 为空时移除该key
     *
     * @param key
     * @param value
     */
    public void addNormalCookie(String key, String value) {
        mInterceptor.addNormalCookie(key, value);
    }

    public void addNormalHeader(String key, String value) {
        mInterceptor.addNormalHeader(key, value);
    }

    public void addNormalBody(String key, Object value) {
        mInterceptor.addNormalBody(key, value);
    }

    /**
     * 获取服务，file，需要有BaseUrl 注解 且赋值
     *
     * @param clazz
     * @param <T>
     * @return
     */
    public <T> T getService(Class<T> clazz) {

        String baseUrl = "";
        String module = "";
        try {
            // getFields sees only public fields and the first annotated one wins. Reflection
            // errors are swallowed, which leaves baseUrl empty and triggers the exception below.
            for (Field field : clazz.getFields()) {
                if (field.isAnnotationPresent(BaseUrl.class)) {
                    module = field.getAnnotation(BaseUrl.class).moduleName();
                    baseUrl = (String) field.get(clazz);
                    break;
                }
            }
        } catch (Exception e) {

        }
        if (TextUtils.isEmpty(baseUrl)) {
            throw new NullPointerException("必须配置BaseUrl注解，且赋值");
        }
        if (TextUtils.isEmpty(module)) {
            throw new NullPointerException("BaseUrl注解，必须填写唯一标识");
        }
        Object object = mApiMap.get(module);
        if (object == null) {
            object = createRetrofit(baseUrl).create(clazz);
            mApiMap.put(module, object);
        }
        return (T) object;
    }

    private Retrofit createRetrofit(String host) {
        // Retrofit rejects a base URL that does not end in "/". Every service built here shares
        // the same client and so the same interceptor state.
        return new Retrofit.Builder()
                        .baseUrl(host)
                        .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .client(mHttpClient)
                        .build();
    }
}
