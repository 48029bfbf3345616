/*
 * Takes the item out of an Item<AccountDateQueryResponse> envelope and passes it as-is to the
 * callback as ApiResult.Success.
 */
package kr.zalnobex.me.idus.v2.domain.account

import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.v2.api.model.account.AccountDateQueryResponse

class PutInactiveAccountDateSuccessCallback(
    val callback: (ApiResult<AccountDateQueryResponse>) -> Unit
) : (Item<AccountDateQueryResponse>) -> Unit {

    override fun invoke(items: Item<AccountDateQueryResponse>) {
        callback(ApiResult.Success(items.item))
    }
}
