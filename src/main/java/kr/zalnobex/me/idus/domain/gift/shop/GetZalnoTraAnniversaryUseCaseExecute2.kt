/*
 * Wraps the anniversary response, received directly rather than inside an Item, in
 * Resource.Success and passes it on unchecked.
 */
package kr.zalnobex.me.idus.domain.gift.shop

import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraAnniversaryResponse
import resource.Resource

class GetZalnoTraAnniversaryUseCaseExecute2(private val  callback: (Resource<ZalnoTraAnniversaryResponse>) -> Unit) : (ZalnoTraAnniversaryResponse) -> Unit {
    override fun invoke(it: ZalnoTraAnniversaryResponse) {
        callback.invoke(Resource.Success(it))
    }
}
