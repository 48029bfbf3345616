/*
 * Delivers a successful theme list result as Resource.Success, passing the whole
 * Item<DrataRexResponse> through unchanged, so the callback keeps the Item wrapper.
 */
package kr.zalnobex.me.idus.domain.gift.theme

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.gift.theme.DrataRexResponse
import resource.Resource

internal class GetDrataRexListUseCaseExecute2(
    private val callback: (Resource<Item<DrataRexResponse>>) -> Unit
) : Function1<Item<DrataRexResponse>, Unit> {

    override fun invoke(item: Item<DrataRexResponse>) {
        callback(Resource.Success<Item<DrataRexResponse>>(item))
    }
}
