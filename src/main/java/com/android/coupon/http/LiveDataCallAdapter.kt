/*
 * Turns a Retrofit Call into a LiveData that starts the request when it first gains an active
 * observer. It then publishes either the response body or, on a network failure, an empty
 * BaseData. The call runs at most once per adapted LiveData, so observers added later only see the
 * value already posted.
 */
package com.android.coupon.http

import androidx.lifecycle.LiveData

import cn.com.belvotra.library.base.data.BaseData

import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response

class LiveDataCallAdapter<T>(private val responseType: Type) : CallAdapter<T, LiveData<T>> {
    override fun responseType(): Type {
        return responseType
    }

    override fun adapt(call: Call<T>): LiveData<T> {
        return object : LiveData<T>() {
            /**
             * A Retrofit Call can be enqueued only once, and onActive fires every time observers
             * come back. The flag keeps later activations from enqueueing again.
             */
            private val started = AtomicBoolean(false)
            override fun onActive() {
                super.onActive()
                // Only enqueue the call the first time the LiveData becomes active
                if (started.compareAndSet(false, true)) {
                    call.enqueue(object : Callback<T> {


                        override fun onResponse(call: Call<T>, response: Response<T>) {

                            // body() is null for a non-2xx response, so observers then receive
                            // null rather than a BaseData.
                            val value = response!!.body()
                            // postValue can be called from any thread, so it does not depend on
                            // which thread runs the callback.
                            postValue(value)
                        }


                        override fun onFailure(call: Call<T>, t: Throwable) {
                            val base = BaseData<Any?>()
                            // Erasure leaves this cast unchecked, so observers get a BaseData
                            // instance whatever T is declared as.
                            postValue(base as T?)
                        }
                    })
                }
            }
        }
    }
}
