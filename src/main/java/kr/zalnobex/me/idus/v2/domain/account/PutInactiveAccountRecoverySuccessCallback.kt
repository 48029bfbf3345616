/*
 * Reports ApiResult.Success(Unit) for any Item response, whatever its payload, because the item's
 * contents are never read.
 */
package kr.zalnobex.me.idus.v2.domain.account

import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.Item

class PutInactiveAccountRecoverySuccessCallback(
    val callback: (ApiResult<Unit>) -> Unit
) : (Item<*>) -> Unit {

    override fun invoke(item: Item<*>) {
        callback(ApiResult.Success(Unit))
    }
}
