/*
 * Passes the line banner response, received directly rather than inside an Item, to the callback
 * as Resource.Success without any check.
 */
package kr.zalnobex.me.idus.domain.gift.shop

import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraLineBannerResponse
import resource.Resource

class GetZalnoTraLineBannerUseCaseExecute2(private val  callback: (Resource<ZalnoTraLineBannerResponse>) -> Unit) : (ZalnoTraLineBannerResponse) -> Unit {
    override fun invoke(it: ZalnoTraLineBannerResponse) {
        callback.invoke(Resource.Success(it))
    }
}
