/*
 * Success handler that reads the key from a LegacySingleModel response, saves it under a fixed
 * preference name, and then reports Resource.Success(Unit), so the save always happens before the
 * callback fires.
 */
package kr.zalnobex.me.idus.domain.configuration

import kr.zalnobex.me.idus.v2.api.model.configuration.OrderKey
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import resource.Resource
import util.EmptyResultHelper
import checkoutusecase.OrderKeyManager

internal class GetOrderKeyUseCaseExecute2(
    private val callback: (Resource<Unit>) -> Unit,
    private val configStore: OrderKeyManager
) : (Any) -> Unit {
    override fun invoke(model: Any) {
        model as LegacySingleModel<OrderKey>
        val key = model.item?.key
        // A null item and an empty key both end here, so nothing is saved and the caller is told
        // the result was empty.
        if (key.isNullOrEmpty()) {
            EmptyResultHelper.notifyEmpty(callback)
            return
        }

        configStore.loginPrefs.edit().putString("idus_configuration_order_key", key).apply()

        callback.invoke(Resource.Success(Unit))
    }

}
