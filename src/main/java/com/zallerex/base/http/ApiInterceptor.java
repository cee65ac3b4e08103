/*
 * An OkHttp interceptor that adds shared headers, cookies and common parameters to each outgoing
 * request, then rewrites the response before handing it back. The common parameters are merged
 * into the query string for GET and into the JSON object body for POST, and only where the request
 * lacks that key. Network failures become built-in responses with a JSON error body. A body that
 * parses as a non-success BaseResponse is serialized again. The returned response always carries
 * code 200. The three maps are filled through the add methods and read on every call to intercept.
 */
package com.zallerex.base.http;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONObject;

class ApiInterceptor implements Interceptor {
    /**
     * The constructor seeds this with JSON content type, keep-alive and JSON accept. Entries are
     * added with addHeader, so a header the request already has is kept and this value is sent as
     * well.
     */
    private HashMap<String, String> mAddHeader = new HashMap<>(0);
    /**
     * Cookie names mapped to values, joined into one Cookie header on every request.
     */
    private HashMap<String, String> mCookie = new HashMap<>(0);
    /**
     * Common parameters for every request. For POST bodies each value must be a Boolean, String,
     * Number or Character, or intercept throws.
     */
    private HashMap<String, Object> mAddRequest = new HashMap<>(0);

    public ApiInterceptor() {
        mAddHeader.put("Content-Type", "application/json; charset=UTF-8");
        mAddHeader.put("Connection", "keep-alive");
        mAddHeader.put("Accept", "application/json");

    }

    /**
     * 添加cookie header
     * value 为空时移除该key
     *
     * @param key
     * @param value
     */
    public void addNormalCookie(String key, String value) {
        // A null or empty value removes the key, so passing "" clears a cookie rather than sending
        // it empty.
        if (TextUtils.isEmpty(value)) {
            mCookie.remove(key);
        } else {
            mCookie.put(key, value);
        }
    }

    public void addNormalHeader(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            mAddHeader.remove(key);
        } else {
            mAddHeader.put(key, value);
        }
    }

    public void addNormalBody(String key, Object value) {
        // Only null removes the key; an empty string is kept and sent.
        if (value==null) {
            mAddRequest.remove(key);
        } else {
            mAddRequest.put(key, value);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        // Cookies are rebuilt per request with the current host as domain; only their names and
        // values reach the header.
        List<Cookie> cookies = generateCookies(url.host(), mCookie);
        HttpUrl.Builder builder = url.newBuilder();
        if ("GET".equalsIgnoreCase(request.method())) {
            for (Map.Entry<String, Object> entryTemp : mAddRequest.entrySet()) {
                String queryParameter = url.queryParameter(entryTemp.getKey());
                //仅当无该参数的情况下添加,该参数为空情况下，理论上会生成 =
                if (TextUtils.isEmpty(queryParameter)) {
                    // The value is stringified with + "", e.g. Integer 5 becomes "5". A parameter
                    // present but empty, as in "?page=", counts as missing, so a second one is
                    // added.
                    builder.addQueryParameter(entryTemp.getKey(), entryTemp.getValue() + "");
                }
            }
            url = builder.build();
        }
        RequestBody body = request.body();

        Request.Builder requestBuilder = request.newBuilder();
        if ("POST".equalsIgnoreCase(request.method())) {
            // A null body gives "". A write failure gives "did not work", which then fails the
            // JSON parse, so the original body is kept.
            String bodyString = bodyToString(body);
            JsonObject object = new JsonObject();
            // This starts true so an empty body becomes a new JSON object holding only the common
            // parameters. A non-empty body that is not a JSON object, e.g. form text "a=1", leaves
            // parsed false and the body is passed on unchanged.
            boolean parsed = true;
            if (!TextUtils.isEmpty(bodyString)) {
                parsed = false;
                try {
                    object = new JsonParser().parse(bodyString).getAsJsonObject();
                    parsed = true;
                } catch (Exception ignored) {
                }
            }
            if (parsed) {
                for (Map.Entry<String, Object> entryTemp : mAddRequest.entrySet()) {
                    // Keys already in the body win: with body {"page":2} and common page=1, the
                    // request still sends 2.
                    if (!object.has(entryTemp.getKey())) {
                        Object valueTemp = entryTemp.getValue();
                        if (valueTemp instanceof Boolean) {
                            object.addProperty(entryTemp.getKey(), (Boolean) valueTemp);
                        } else if (valueTemp instanceof String) {
                            object.addProperty(entryTemp.getKey(), (String) valueTemp);
                        } else if (valueTemp instanceof Number) {
                            object.addProperty(entryTemp.getKey(), (Number) valueTemp);
                        } else if (valueTemp instanceof Character) {
                            object.addProperty(entryTemp.getKey(), (Character) valueTemp);
                        } else {
                            throw new NullPointerException("不支持的value类型");
                        }
                    }
                }
                //创建一个Rqbody
                MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
                // The rebuilt body is always JSON, whatever media type the original had.
                body = RequestBody.create(mediaType, object.toString());
            }
            // Sets either the rebuilt body or, when parsing failed, the original one.
            requestBuilder.post(body);
        }
        // Set for every method; only GET has a changed URL here.
        requestBuilder.url(url);
        for (Map.Entry<String, String> entryTemp : mAddHeader.entrySet()) {
            requestBuilder.addHeader(entryTemp.getKey(), entryTemp.getValue());
        }
        String cookieHeader = cookieHeader(cookies);
        // With no cookies the joined string is empty and no Cookie header is added.
        if (!TextUtils.isEmpty(cookieHeader)) {
            requestBuilder.addHeader("Cookie", cookieHeader);
        }


        request = requestBuilder.build();
        Response response;
        long start = System.currentTimeMillis();
        try {
            response = chain.proceed(request);
        } catch (UnknownHostException e) {
            // UnknownHostException, as when the host cannot be resolved, yields a local 465
            // response whose JSON body has code -99.
            response = new Response.Builder()
                    .code(465)
                    .message("网络未开")
                    .request(request)
                    .protocol(Protocol.HTTP_2)
                    .body(ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), "{\"code\":-99,\"msg\":\"网络异常\"}"))
                    .build();
            LogUtils.e("网络未开" + e.getMessage());
        } catch (Exception e) {
            // Any other failure, such as a timeout, yields 466 with the same JSON body.
            response = new Response.Builder()
                    .code(466)
                    .message("Okhttp异常")
                    .protocol(Protocol.HTTP_2)
                    .request(request)
                    .body(ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), "{\"code\":-99,\"msg\":\"网络异常\"}"))
                    .build();
            LogUtils.e("Okhttp异常" + e.getMessage());
        }
        long time = System.currentTimeMillis() - start;
        // string() consumes the body, so the returned response needs a new body built from the
        // text.
        String contentString = response.body().string();
        if (TextUtils.isEmpty(contentString)) {
            contentString = "";
        }
        //根据response code进行处理，例如登录失效，断网等等（暂未实现）

        String targetString = "";
        try {

            targetString = contentString;
            // Any failure in this block, such as a body that is not JSON, replaces the text with
            // BaseResponse.createNetError serialized.
            BaseResponse baseResponse = GsonUtils.fromJson(contentString, BaseResponse.class);
            // A success body passes through as received. A failed one has data set to null only
            // when the raw JSON has a "data" key, and is then serialized from the BaseResponse
            // fields.
            if (!baseResponse.isSuc()) {
                JSONObject jsonObject = new JSONObject(contentString);
                if (jsonObject.has("data")) {
                    baseResponse.setData(null);
                }
                targetString = GsonUtils.toJson(baseResponse);
            }
        } catch (Exception e) {
            BaseResponse errorBaseResponse = BaseResponse.createNetError();
            targetString = GsonUtils.toJson(errorBaseResponse);
        }

        // Logs the request as actually sent, after rewriting; request bodies over 20000 characters
        // are replaced by a marker.
        String requestBody = readRequestBody(request.body());
        LogUtils.d(
                "<<<< request method-url:\n" + request.method() + " " + request.url(),
                "<<<< request header:\n" + request.headers().toString(),
                "<<<< request body:\n" + (requestBody.length() > 20000 ? "过长" : requestBody),
                ">>>> response header:\n" + response.toString(),
                ">>>> response body:\n" + targetString,
                ">>>> response real body:\n" + contentString,
                "|||| time used:\n" + time + "ms"
        );
        Log.d("request http:",""+contentString);
        Log.d("request method-url:",""+request.method() + " " + request.url());

        // The code is forced to 200, so HTTP errors and the local 465/466 responses all reach the
        // caller as success. They can only be told apart by the JSON body.
        return response.newBuilder()
                .body(ResponseBody.create(response.body().contentType(), targetString))
                .code(200)
                .build();

    }

    /**
     * Every cookie gets the request host as its domain, so the same set goes to whichever host is
     * called.
     */
    private List<Cookie> generateCookies(String serverHost, HashMap<String, String> cookies) {
        List<Cookie> cookieList = new ArrayList<>();

        for (Map.Entry<String, String> entryTemp : cookies.entrySet()) {
            Cookie.Builder builder = new Cookie.Builder();
            builder.name(entryTemp.getKey());
            builder.domain(serverHost);
            builder.value(entryTemp.getValue());
            cookieList.add(builder.build());
        }
        return cookieList;
    }

    /**
     * 参数对应的String
     *
     * @param requestBody
     * @return
     */
    private String bodyToString(final RequestBody requestBody) {

        // Used for the POST merge: always decodes as UTF-8, and returns "did not work" on an
        // IOException.
        try {
            Buffer buffer = new Buffer();
            if (requestBody != null) {
                requestBody.writeTo(buffer);
            } else {
                return "";
            }
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    /**
     * 获取cookie 的字符版
     *
     * @param cookies
     * @return
     */
    private String cookieHeader(List<Cookie> cookies) {
        StringBuilder cookieHeader = new StringBuilder();
        // Joins as "a=1; b=2"; an empty list gives "".
        for (int i = 0, size = cookies.size(); i < size; i++) {
            if (i > 0) {
                cookieHeader.append("; ");
            }
            Cookie cookie = cookies.get(i);
            cookieHeader.append(cookie.name()).append('=').append(cookie.value());
        }

        return cookieHeader.toString();
    }

    /**
     * Used only for logging. It decodes with the body's declared charset, falling back to UTF-8,
     * and returns "" on a null body or a write failure.
     */
    private String readRequestBody(RequestBody request) {
        Buffer buffer = new Buffer();
        if (request == null) {
            return "";
        }
        try {
            request.writeTo(buffer);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            return "";
        }
        Charset charset = Charset.forName("UTF-8");
        MediaType contentType = request.contentType();
        if (contentType != null) {
            charset = contentType.charset(Charset.forName("UTF-8"));
        }
        return buffer.readString(charset);
    }
}
