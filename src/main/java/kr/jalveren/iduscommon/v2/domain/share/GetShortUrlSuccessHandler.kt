/*
 * Turns a legacy single-item response into ApiResult.Success holding a ShortUrl, or passes the
 * callback to ErrorHandler when no item exists.
 */
package kr.jalveren.iduscommon.v2.domain.share

import handler.ErrorHandler
import result.ApiResult
import kr.jalveren.iduscommon.improvement.api.data.base.LegacySingleModel
import kr.jalveren.iduscommon.v2.api.model.share.ShortUrl

class GetShortUrlSuccessHandler(
    private val callback: (ApiResult<ShortUrl>) -> Unit
) : (LegacySingleModel<*>) -> Unit {

    override fun invoke(model: LegacySingleModel<*>) {
        // A response without an item is reported through the error handler
        model.item?.let {
            // The item is cast without a type check, so it must already be a ShortUrl.
            callback(ApiResult.Success(it as ShortUrl))
        } ?: ErrorHandler.notifyMissingData(callback)
    }

}
