/*
 * Rewrites outgoing OkHttp requests that carry a url_type header. The header is removed, the host
 * is swapped according to its value, and a stored Cookie is attached. Requests without the header
 * pass through untouched.
 */
package com.dradarix.fuquan.data.remote;

import android.support.annotation.NonNull;
import android.util.Log;

import com.dradarix.fuquan.utils.AppUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 根据请求头 url_type 切换请求的 Host, 并附带 Cookie
 */

public class ChangeUrlInterceptor implements Interceptor {
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl oldUrl = request.url();
        Request.Builder builder = request.newBuilder();
        // Only the first url_type value is used; any further values are dropped along with the
        // header.
        List<String> headerValues = request.headers("url_type");
        HttpUrl newBaseUrl;
        if (headerValues != null && headerValues.size() > 0) {
            //移除仅用于选择 Host 的请求头
            builder.removeHeader("url_type");
            String type = headerValues.get(0);
            if ("taobao".equals(type)) {
                newBaseUrl = HttpUrl.parse("https://goods-api.example/");
            } else if ("version".equals(type)) {
                newBaseUrl = HttpUrl.parse("https://update-api.example/");
            } else {
                newBaseUrl = oldUrl;
            }
            HttpUrl newUrl = oldUrl.newBuilder()
                    .scheme(oldUrl.scheme())
                    .host(newBaseUrl.host())
                    .build();
            Log.e("Url", "intercept: " + newUrl.toString());
            return chain.proceed(builder.url(newUrl).addHeader("Cookie", AppUtils.INSTANCE.getString("cookieStr", "")).build());
        } else {

            return chain.proceed(request);
        }
    }
}
