/*
 * Wraps whatever Throwable it is invoked with in Resource.Error and forwards it to the callback it
 * was built with.
 */
package kr.zalnobex.me.idus.domain.gift.shop

import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraProductListResponse
import resource.Resource

class GetGiftPurchaseListUseCaseExecute1(private val  callback: (Resource<ZalnoTraProductListResponse>) -> Unit) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        callback.invoke(Resource.Error(it))
    }
}
