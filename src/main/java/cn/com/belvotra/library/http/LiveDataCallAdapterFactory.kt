package cn.com.belvotra.library.http

import androidx.lifecycle.LiveData
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets Retrofit interfaces return LiveData<ApiReponse<BaseData<X>>>: the body is read as the
 * BaseData<X> inside ApiReponse and handed to LiveDataCallAdapter.
 */
class LiveDataCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != LiveData::class.java) {
            return null
        }
        val apiResponseType = getParameterUpperBound(0, returnType as ParameterizedType)
        val bodyType = getParameterUpperBound(0, apiResponseType as ParameterizedType)
        return LiveDataCallAdapter<Any>(bodyType)
    }
}
