/*
 * Builds the ApiService proxies the app calls, and all of them share one OkHttpClient with
 * ChangeUrlInterceptor. service() caches the instances by name and base URL.
 * StatusConverterFactory is added before Gson, so each decoded ResultBean is checked. A bad status
 * reaches RxJava subscribers as an error instead of as a value.
 */
package com.dradarix.fuquan.data.remote.retrofit

import com.dradarix.fuquan.data.bean.ResultBean
import com.dradarix.fuquan.data.remote.ChangeUrlInterceptor
import com.dradarix.fuquan.data.remote.retrofit.exception.NoDataException
import com.dradarix.fuquan.data.remote.retrofit.exception.OtherException
import com.dradarix.fuquan.manage.Contacts
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type

/**
 * The ApiService instances. The base URL is the system property "api.base.url", or
 * Contacts.BASEURL when it is absent; an instance is built once per base URL.
 */
object RetrofitWorker {

    private val client = OkHttpClient.Builder()
            .addInterceptor(ChangeUrlInterceptor())
            .build()

    private val services = HashMap<String, ApiService>()

    val retrofitWorker: ApiService
        get() = service("api")

    //上传头像
    val uploadWorker: ApiService
        get() = service("upload")

    /**
     * Synchronized so that concurrent callers do not race on the plain HashMap inside getOrPut.
     */
    @Synchronized
    private fun service(name: String): ApiService {
        // The property is read on every access, so changing it makes the next call build a new
        // instance; instances built for the old URL stay cached.
        val baseUrl = System.getProperty("api.base.url") ?: Contacts.BASEURL
        // The key joins the name, a space and the URL, for example "api " plus the URL and "upload
        // " plus the URL, so the two getters get separate but identically built instances.
        return services.getOrPut("$name $baseUrl") {
            Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(StatusConverterFactory)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService::class.java)
        }
    }

    /**
     * A failure answer (status != 1) becomes OtherException with the server's status and message;
     * a success answer without result becomes NoDataException.
     */
    private object StatusConverterFactory : Converter.Factory() {
        override fun responseBodyConverter(type: Type, annotations: Array<Annotation>,
                                           retrofit: Retrofit): Converter<ResponseBody, *>? {
            // Decoding is handed to the next factory, Gson here, and only the result is inspected;
            // any type other than ResultBean passes through unchanged.
            val next = retrofit.nextResponseBodyConverter<Any>(this, type, annotations)
            return Converter<ResponseBody, Any> { body ->
                next.convert(body).also {
                    if (it is ResultBean<*>) {
                        // The status is checked first, so a failure answer with a null result
                        // raises OtherException and not NoDataException.
                        if (it.code != 1) throw OtherException(it.code, it.message)
                        if (it.data == null) throw NoDataException()
                    }
                }
            }
        }
    }
}
