/*
 * Wraps any throwable in ApiResult.Failure and passes it to the required callback, without
 * logging.
 */
package kr.jalveren.iduscommon.v2.domain.affiliate

import result.ApiResult

internal class AffiliateUseCaseErrorCallback(private val callback: (ApiResult<Unit>) -> Unit):
    Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        callback.invoke(ApiResult.Failure(it))
    }
}
