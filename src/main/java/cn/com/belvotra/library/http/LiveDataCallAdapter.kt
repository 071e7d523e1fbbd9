/*
 * Adapts a Retrofit call into a LiveData that sends the request once, when it gets its first
 * active observer, and reports progress as ApiReponse values: Loading, then Success for info.code
 * 200 or an error for anything else. Every emission is cast to T, so the declared return type is
 * expected to be an ApiReponse wrapping a BaseData.
 */
package cn.com.belvotra.library.http

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.LiveData

import cn.com.belvotra.library.base.data.ApiReponse
import cn.com.belvotra.library.base.data.BaseData
import cn.com.belvotra.library.util.ToolUtils

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils

import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response

class LiveDataCallAdapter<T>(private val responseType: Type) : CallAdapter<T, LiveData<T>> {

    override fun responseType() = responseType

    override fun adapt(call: Call<T>): LiveData<T> {
        return object : LiveData<T>() {

            private val started = AtomicBoolean(false)

            override fun onActive() {
                super.onActive()

                // Keeps the request from being sent again when observers leave and come back; the
                // result stays as the LiveData's last value, so a retry needs a fresh call from
                // the API interface.
                if (started.compareAndSet(false, true)) {

                    postValue(ApiReponse.Loading(BaseData<Any>()) as T)
                    if (!NetworkUtils.isConnected()) {
                        ToastUtils.showLong("请检查网络是否连接")
                        // Loading and this Error are both posted before the main thread runs, so
                        // LiveData delivers only the Error to observers on this path.
                        postValue(ApiReponse.Error("请检查网络是否连接", BaseData<Any>()) as T)
                        call.cancel()
                        return
                    }
                    try {
                        call.enqueue(object : Callback<T> {
                            override fun onResponse(call: Call<T>, response: Response<T>) {
                                val body = response?.body() as? BaseData<T>
                                // Retrofit leaves body() null for non-2xx HTTP replies and for
                                // empty bodies, so both become an Error with null data.
                                if (response?.body() == null) {
                                    postValue(ApiReponse.Error("服务器异常", response?.body()) as T)
                                }
                                // A non-null body that is not BaseData posts nothing
                                if (body != null) {
                                    if (body.info.code == 200) {
                                        postValue(ApiReponse.Success(response?.body()) as T)
                                    } else {
                                        // Both in one main-thread turn: two postValue calls would
                                        // coalesce and observers would see only the Error
                                        Handler(Looper.getMainLooper()).post {
                                            value = ApiReponse.ErrorOnlyNot200(response?.body()) as T
                                            value = ApiReponse.Error(body.info.msg, response?.body()) as T
                                        }
                                        // Runs right away, before the posted runnable delivers the
                                        // two error values.
                                        if (body.info.code == 207) {
                                            ToolUtils.startLogin()
                                        }
                                    }
                                }
                            }

                            // Reached on an I/O failure or when the converter cannot parse the
                            // body.
                            override fun onFailure(call: Call<T>, throwable: Throwable) {
                                postValue(ApiReponse.Error(throwable?.message, BaseData<Any>()) as T)
                            }
                        })
                    } catch (exception: Exception) {
                        // Catches a throw from enqueue itself, such as when the call was already
                        // executed.
                        postValue(ApiReponse.Error(exception?.message, BaseData<Any>()) as T)
                    }
                }
            }

        }
    }
}
