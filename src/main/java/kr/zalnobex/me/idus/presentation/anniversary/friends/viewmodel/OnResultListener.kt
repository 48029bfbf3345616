package kr.zalnobex.me.idus.presentation.anniversary.friends.viewmodel

import result.ApiResult

/**
 * The result the friends use cases hand to the view model's callbacks: the API result, read
 * through [onResult].
 */
typealias OnResultListener<T> = ApiResult<T>

/**
 * Dispatches the result to one of three handlers: [onLoading] while no answer has come,
 * [onFailure] for a failed or error answer, [onSuccess] with the answer's data.
 */
fun <T> ApiResult<T>.onResult(onLoading: () -> Unit, onFailure: () -> Unit, onSuccess: (T) -> Unit) {
    when (this) {
        is ApiResult.Loading -> onLoading()
        is ApiResult.Success -> onSuccess(data)
        is ApiResult.Complete -> onSuccess(data)
        is ApiResult.Failure, is ApiResult.Error -> onFailure()
        else -> {}
    }
}
