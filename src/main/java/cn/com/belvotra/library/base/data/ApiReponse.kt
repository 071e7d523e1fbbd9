/*
 * Wraps request results in a sealed type so callers can branch on the state. Every subclass passes
 * its payload to baseData, and only Error also fills message.
 */
package cn.com.belvotra.library.base.data

/**
 * 请求返回数据的统一封装，方便状态管理
 */
sealed class ApiReponse<out T>(val baseData: T? = null, val message: String? = null) {
    // 数据加载成功使用
    data class Success<T>(val t: T?) : ApiReponse<T>(baseData = t)

    // 数据加载成功，不为200使用
    data class ErrorOnlyNot200<T>(val t: T) : ApiReponse<T>(baseData = t)

    data class Loading<T>(val t: T? = null) : ApiReponse<T>(baseData = t)

    // 数据加载失败
    data class Error<T>(val error: String?, val t: T? = null) : ApiReponse<T>(baseData = t, message = error)
}
