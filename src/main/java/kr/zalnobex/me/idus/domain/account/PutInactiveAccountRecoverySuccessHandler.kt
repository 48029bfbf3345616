/*
 * Signals Resource.Success(Unit) when the request succeeds; the content of the Item is ignored.
 */
package kr.zalnobex.me.idus.domain.account

import kr.zalnobex.me.idus.api.model.base.Item
import resource.Resource

internal class PutInactiveAccountRecoverySuccessHandler(
    private val callback: (result: Resource<Unit>) -> Unit
) : (Item<Unit>) -> Unit {

    override fun invoke(item: Item<Unit>) {
        callback.invoke(Resource.Success(Unit))
    }
}
