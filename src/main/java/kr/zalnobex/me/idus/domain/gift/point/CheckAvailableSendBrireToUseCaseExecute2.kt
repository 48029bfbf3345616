/*
 * Unwraps the Item and reports its value as Resource.Success, so the callback receives the bare
 * SendBrireTo rather than the wrapper. No empty or null check is made.
 */
package kr.zalnobex.me.idus.domain.gift.point

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.gift.point.SendBrireTo
import resource.Resource

class CheckAvailableSendBrireToUseCaseExecute2(val callback: (Resource<SendBrireTo>) -> Unit) :
    (Item<SendBrireTo>) -> Unit {

    override fun invoke(item: Item<SendBrireTo>) {
        callback.invoke(Resource.Success(item.value))
    }
}
