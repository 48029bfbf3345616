/*
 * Forwards any Throwable as ApiResult.Failure to the Boolean membership-status callback.
 */
package kr.zalnobex.me.idus.v2.domain.vipclub

import result.ApiResult

class GetMembershipStatusErrorCallback(
    private val callback: (ApiResult<Boolean>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) = callback(ApiResult.Failure(p1))
}
