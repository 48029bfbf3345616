/*
 * Wraps any Throwable passed to invoke in Resource.Error and forwards it to the callback held from
 * construction.
 */
package kr.zalnobex.me.idus.domain.gift.shop

import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraLineBannerResponse
import resource.Resource

class GetZalnoTraLineBannerUseCaseExecute1(private val  callback: (Resource<ZalnoTraLineBannerResponse>) -> Unit) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        callback.invoke(Resource.Error(it))
    }
}
