/*
 * Saves a non-empty order key from the configuration response into login preferences under a fixed
 * key, then reports Success to the callback.
 */
package kr.zalnobex.me.idus.v2.domain.configuration

import checkoutusecase.OrderKeyManager
import result.ApiResult
import kr.jalveren.iduscommon.improvement.api.data.base.LegacySingleModel
import kr.zalnobex.me.idus.v2.api.model.configuration.OrderKey

/** Configuration에 있는 주문 키 받아오기 성공 */
class GetOrderKeySuccessHandler(
    private val callback: (ApiResult<Unit>) -> Unit,
    private val storage: OrderKeyManager
) : (LegacySingleModel<OrderKey?>) -> Unit {
    override fun invoke(item: LegacySingleModel<OrderKey?>) {
        // A null item, a null key or an empty key stores nothing and reports ApiResult.Loading.
        item.item?.key?.takeIf { it.isNotEmpty() }?.let {
            storage.loginPrefs.edit().putString("idus_configuration_order_key", it).apply()
            callback.invoke(ApiResult.Success(Unit))
        } ?: callback.invoke(ApiResult.Loading())
    }
}
