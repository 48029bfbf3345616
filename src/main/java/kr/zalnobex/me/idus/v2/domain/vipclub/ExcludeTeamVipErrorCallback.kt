/*
 * Converts a Throwable into ApiResult.Failure and passes it to the stored callback, whose result
 * type is Unit.
 */
package kr.zalnobex.me.idus.v2.domain.vipclub

import result.ApiResult

class ExcludeTeamVipErrorCallback(
    private val callback: (ApiResult<Unit>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) = callback(ApiResult.Failure(p1))
}
