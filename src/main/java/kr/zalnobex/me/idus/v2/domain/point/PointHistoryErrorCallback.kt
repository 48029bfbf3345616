/*
 * Turns a point history request error into an ApiResult for the caller's callback, sorting server
 * errors by their error code. Only a NewInternalServerException yields a code. One error code is
 * reported as an empty response instead of a failure.
 */
package kr.zalnobex.me.idus.v2.domain.point

import result.ApiResult
import kr.jalveren.iduscommon.improvement.api.exception.NewInternalServerException
import kr.jalveren.iduscommon.v2.api.model.ItemsNumber
import kr.zalnobex.me.idus.improvement.api.data.sideMenu.PointHistory
import usecase.onEmptyResponse

class PointHistoryErrorCallback(
    private val callback: (ApiResult<ItemsNumber<PointHistory>>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        val errorCode: Int? =
                 if (t is NewInternalServerException) {
                     // A server exception with no error body maps to 0, and any other throwable
                     // maps to null, so both fall to the Failure branch below.
                     t.error?.code ?: 0
                 } else {
                     null
                 }
        when (errorCode) {
            // this error code is handled as an empty result
            8515 -> {
                callback.onEmptyResponse()
            }
            else -> {
                callback(ApiResult.Failure(t))
            }
        }
    }
}
