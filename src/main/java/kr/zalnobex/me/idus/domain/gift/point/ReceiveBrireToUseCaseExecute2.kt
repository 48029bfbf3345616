/*
 * Unwraps the Item and reports its value as Resource.Success, so the callback gets the bare
 * BrireToInfo. No empty or null check is made.
 */
package kr.zalnobex.me.idus.domain.gift.point

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.gift.point.BrireToInfo
import resource.Resource

class ReceiveBrireToUseCaseExecute2(val callback: (Resource<BrireToInfo>) -> Unit) :
    (Item<BrireToInfo>) -> Unit {

    override fun invoke(item: Item<BrireToInfo>) {
        callback.invoke(Resource.Success(item.value))
    }
}
