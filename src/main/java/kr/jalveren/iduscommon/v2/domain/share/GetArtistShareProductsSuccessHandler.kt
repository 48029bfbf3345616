/*
 * Turns a legacy single-item response into ApiResult.Success for artist share products, or passes
 * the callback to ErrorHandler when no item exists.
 */
package kr.jalveren.iduscommon.v2.domain.share

import handler.ErrorHandler
import result.ApiResult
import kr.jalveren.iduscommon.improvement.api.data.base.LegacySingleModel
import kr.jalveren.iduscommon.v2.api.model.share.ArtistShareProducts

class GetArtistShareProductsSuccessHandler(
    private val callback: (ApiResult<ArtistShareProducts>) -> Unit
) : (LegacySingleModel<*>) -> Unit {

    override fun invoke(model: LegacySingleModel<*>) {
        // A response without an item is reported through the error handler
        model.item?.let {
            // The item is cast without a type check, so it must already be ArtistShareProducts.
            callback(ApiResult.Success(it as ArtistShareProducts))
        } ?: ErrorHandler.notifyMissingData(callback)
    }

}
