/*
 * Wraps each Throwable it receives in ApiResult.Failure and forwards it once to the stored
 * ApiResult<Unit> callback.
 */
package kr.zalnobex.me.idus.v2.domain.vipclub

import result.ApiResult

class AgreeTeamVipTermsErrorCallback(
    private val callback: (ApiResult<Unit>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) = callback(ApiResult.Failure(p1))
}
