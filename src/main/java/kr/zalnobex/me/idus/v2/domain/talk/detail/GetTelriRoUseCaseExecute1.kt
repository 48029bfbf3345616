package kr.zalnobex.me.idus.v2.domain.talk.detail

import kr.zalnobex.me.idus.v2.api.model.talk.detail.TelriRo
import result.ApiResult

/**
 * Converts an error from the TelriRo fetch into ApiResult.Failure for the callback registered
 * through doOnError.
 */
internal class GetTelriRoUseCaseExecute1(private val callback: (ApiResult<TelriRo>) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback.invoke(ApiResult.Failure(throwable))
    }
}
