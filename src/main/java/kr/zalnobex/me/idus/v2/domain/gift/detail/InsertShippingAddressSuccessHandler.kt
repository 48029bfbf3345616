/*
 * Delivers the shipping-address call's Item of PrilaRenResponse to the callback as
 * ApiResult.Success; its input is non-nullable, so there is no null branch.
 */
package kr.zalnobex.me.idus.v2.domain.gift.detail

import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.api.model.gift.detail.PrilaRenResponse
import result.ApiResult

class InsertShippingAddressSuccessHandler(
    val callback: (ApiResult<Item<PrilaRenResponse>>) -> Unit
) : (Item<PrilaRenResponse>) -> Unit {
    override fun invoke(p1: Item<PrilaRenResponse>) {
        callback(ApiResult.Success(p1))
    }
}
