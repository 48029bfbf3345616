/*
 * Forwards a product list response, taken directly rather than inside an Item, as Resource.Success
 * only when products is non-null and non-empty; otherwise EmptyResultHelper.notifyEmpty gets the
 * callback.
 */
package kr.zalnobex.me.idus.domain.gift.shop

import helper.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraProductListResponse
import resource.Resource

class GetGiftPurchaseListUseCaseExecute2(private val  callback: (Resource<ZalnoTraProductListResponse>) -> Unit) : (ZalnoTraProductListResponse) -> Unit {
    override fun invoke(it: ZalnoTraProductListResponse) {
        if (it.products.isNullOrEmpty().not())
            callback.invoke(Resource.Success(it))
        else EmptyResultHelper.notifyEmpty(callback)
    }
}
