/*
 * Reduces an artist user info response to its userUuid string and reports that as
 * ApiResult.Success.
 */
package kr.zalnobex.me.idus.v2.domain.artist

import errors.ErrorHandler
import result.ApiResult
import kr.jalveren.iduscommon.improvement.api.data.base.LegacySingleModel
import kr.zalnobex.me.idus.v2.api.model.artist.ArtistUserInfo

class ArtistUserInfoSuccessHandler(private val callback: (ApiResult<String>) -> Unit) : (LegacySingleModel<ArtistUserInfo>) -> Unit {
    override fun invoke(response: LegacySingleModel<ArtistUserInfo>) {
        (response.item as ArtistUserInfo?)?.userUuid?.let {
            // This branch runs only when both the item and its userUuid are non-null. Otherwise
            // the elvis branch hands the callback to ErrorHandler.
            callback(ApiResult.Success(it))
        } ?: ErrorHandler.handleError(callback)
    }
}
