/*
 * Turns a discount recommendations response into the caller's Resource by pairing the response
 * with the product ids held in productUuids.
 */
package kr.zalnobex.me.idus.domain.home

import helper.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.main.HomeDiscountRecommendsResponse
import resource.Resource

class DiscountRecommendsResultHandler(
    private val productUuids: ArrayList<String>,
    private val callback: (Resource<Pair<HomeDiscountRecommendsResponse, List<String>>>) -> Unit
) : (HomeDiscountRecommendsResponse) -> Unit {
    override fun invoke(response: HomeDiscountRecommendsResponse) =
        if (!response.items.isNullOrEmpty()) {
            callback(Resource.Success(response to productUuids))
        } else {
            EmptyResultHelper.reportEmpty(callback)
        }
}
