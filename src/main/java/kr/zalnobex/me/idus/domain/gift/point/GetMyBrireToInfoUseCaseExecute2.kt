/*
 * Forwards the Item unchanged as Resource.Success, keeping the Item wrapper rather than unwrapping
 * it. No check is made for an empty or null value.
 */
package kr.zalnobex.me.idus.domain.gift.point

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.gift.point.BrireToInfo
import resource.Resource

class GetMyBrireToInfoUseCaseExecute2(
    val callback: (Resource<Item<BrireToInfo>>) -> Unit
) :
    (Item<BrireToInfo>) -> Unit {
    override fun invoke(item: Item<BrireToInfo>) = callback.invoke(Resource.Success(item))
}
