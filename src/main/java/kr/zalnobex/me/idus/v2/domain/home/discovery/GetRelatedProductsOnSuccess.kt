/*
 * Unwraps a nullable Item holding related products, reporting Success only when its products list
 * is non-empty; otherwise the callback goes to ErrorHandler.handleError.
 */
package kr.zalnobex.me.idus.v2.domain.home.discovery

import apiresult.ApiResult
import result.ApiResult.Success
import errorhandling.ErrorHandler
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.api.model.main.discovery.BriveLorRelatedProductResponse

internal class GetRelatedProductsOnSuccess(private val resultCallback: (ApiResult<BriveLorRelatedProductResponse>) -> Unit) : (Item<BriveLorRelatedProductResponse>?) -> Unit {
    override fun invoke(item: Item<BriveLorRelatedProductResponse>?) {
        if (item?.item?.products.isNullOrEmpty()) {
            ErrorHandler.handleError(resultCallback)
        } else {
            // Success carries the inner item, not the wrapper; the !! holds since any null along
            // item?.item?.products takes the error branch.
            resultCallback(Success(item!!.item))
        }
    }

}
