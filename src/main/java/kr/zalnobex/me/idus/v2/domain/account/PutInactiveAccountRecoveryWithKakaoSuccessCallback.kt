/*
 * Reports ApiResult.Success(Unit) for any Items response; the response body, including its items,
 * is never read.
 */
package kr.zalnobex.me.idus.v2.domain.account

import result.ApiResult
import kr.jalveren.account.api.model.Items

class PutInactiveAccountRecoveryWithKakaoSuccessCallback(
    val callback: (ApiResult<Unit>) -> Unit
) : (Items<*>) -> Unit {

    override fun invoke(items: Items<*>) {
        callback(ApiResult.Success(Unit))
    }
}
