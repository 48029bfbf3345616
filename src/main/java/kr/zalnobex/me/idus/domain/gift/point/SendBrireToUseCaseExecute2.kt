/*
 * Reports the Item's value as Resource.Success, dropping the Item wrapper so the callback receives
 * the bare SendBrireToInfo. No empty check is made.
 */
package kr.zalnobex.me.idus.domain.gift.point

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.gift.point.SendBrireToInfo
import resource.Resource

class SendBrireToUseCaseExecute2(
    val callback: (Resource<SendBrireToInfo>) -> Unit
) :
    (Item<SendBrireToInfo>) -> Unit {
    override fun invoke(item: Item<SendBrireToInfo>) = callback.invoke(Resource.Success(item.value))
}
