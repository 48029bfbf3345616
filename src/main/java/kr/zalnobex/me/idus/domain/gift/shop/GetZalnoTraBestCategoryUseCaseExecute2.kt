/*
 * Takes the best category response out of its Item and passes it to the callback as
 * Resource.Success without checking its content.
 */
package kr.zalnobex.me.idus.domain.gift.shop

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraMireTecResponse
import resource.Resource

class GetZalnoTraBestCategoryUseCaseExecute2(private val  callback: (Resource<ZalnoTraMireTecResponse>) -> Unit) : (Item<ZalnoTraMireTecResponse>) -> Unit {
    override fun invoke(it: Item<ZalnoTraMireTecResponse>) {
        callback.invoke(Resource.Success(it.value))
    }
}
