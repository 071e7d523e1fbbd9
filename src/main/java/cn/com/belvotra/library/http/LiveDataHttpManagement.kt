/*
 * Builds Retrofit instances that differ only in base URL and OkHttp client; each call creates a
 * fresh builder, so nothing is shared between calls. The LiveData factory is registered before
 * RxJava2, so Retrofit picks it for LiveData return types and falls through to RxJava2 for its
 * stream types, while Gson encodes bodies and decodes replies.
 */
package cn.com.belvotra.library.http

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object LiveDataHttpManagement {
    fun getHttpManagement(): Retrofit {
        return Retrofit.Builder().baseUrl(TestConStant.URL).client(RetrofitManager.getUnsafeOkHttpClient())
                .addCallAdapterFactory(LiveDataCallAdapterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build()
    }

    fun getHttpManagement2(): Retrofit {
        return Retrofit.Builder().baseUrl(TestConStant.URL).client(RetrofitManager.getUnsafeOkHttpClient2())
                .addCallAdapterFactory(LiveDataCallAdapterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build()
    }

    fun getHttpManagement3(): Retrofit {
        // The base URL ends in a slash, which Retrofit requires, and relative endpoint paths are
        // appended after its last segment.
        return Retrofit.Builder().baseUrl("http://service.example:8080/vfs-distributor/")
            .client(RetrofitManager.getUnsafeOkHttpClient2())
            .addCallAdapterFactory(LiveDataCallAdapterFactory())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create()).build()
    }

    fun getHttpManagementForFile(): Retrofit {
        return Retrofit.Builder().baseUrl("http://service.example:8080/vfs-distributor/")
            .client(RetrofitManager.getUnsafeOkHttpClientFile())
            .addCallAdapterFactory(LiveDataCallAdapterFactory())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create()).build()
    }
}
