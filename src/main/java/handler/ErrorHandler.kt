package handler

import result.ApiResult

/**
 * Answers a use case's callback when the server's response carried no usable data: the callback
 * gets [ApiResult.Empty] (an answer without content), never a Success without data. Any
 * callback of ApiResult<T> fits, as ApiResult is covariant.
 */
object ErrorHandler {

    @JvmStatic
    fun handle(callback: (ApiResult<Nothing>) -> Unit) {
        callback(ApiResult.Empty())
    }

    @JvmStatic
    fun handleEmpty(callback: (ApiResult<Nothing>) -> Unit) = handle(callback)

    @JvmStatic
    fun handleEmptyResult(callback: (ApiResult<Nothing>) -> Unit) = handle(callback)

    @JvmStatic
    fun handleError(callback: (ApiResult<Nothing>) -> Unit) = handle(callback)

    @JvmStatic
    fun notifyEmpty(callback: (ApiResult<Nothing>) -> Unit) = handle(callback)

    @JvmStatic
    fun notifyMissingData(callback: (ApiResult<Nothing>) -> Unit) = handle(callback)

    @JvmStatic
    fun onEmpty(callback: (ApiResult<Nothing>) -> Unit) = handle(callback)

    @JvmStatic
    fun onEmptyResponse(callback: (ApiResult<Nothing>) -> Unit) = handle(callback)

    @JvmStatic
    fun reportEmptyResponse(callback: (ApiResult<Nothing>) -> Unit) = handle(callback)

    @JvmStatic
    fun sendEmptyError(callback: (ApiResult<Nothing>) -> Unit) = handle(callback)
}
