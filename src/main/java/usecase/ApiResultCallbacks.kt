package usecase

import result.ApiResult

/**
 * Tells an [ApiResult] callback that the answer held nothing to show: it receives
 * [ApiResult.Empty].
 */
fun <T> ((ApiResult<T>) -> Unit).onEmptyResponse() {
    invoke(ApiResult.Empty())
}

/**
 * Same as [onEmptyResponse]: the callback receives [ApiResult.Empty].
 */
fun <T> ((ApiResult<T>) -> Unit).always() {
    onEmptyResponse()
}
