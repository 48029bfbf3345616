/*
 * Reduces an image upload response to the uploaded picture path: a present item yields Success
 * with its picPath, while a null item is handed to ErrorHandler.handleEmpty.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo.user

import handler.ErrorHandler
import kr.jalveren.iduscommon.data.image.ImageUploadInfo
import kr.jalveren.iduscommon.improvement.api.data.base.LegacySingleModel
import result.ApiResult

internal class UploadProfileImageResponseHandler(
    private val callback: (ApiResult<String>) -> Unit
) : (LegacySingleModel<ImageUploadInfo>) -> Unit {
    override fun invoke(p1: LegacySingleModel<ImageUploadInfo>) {
        val uploadInfo = p1.item
        if (uploadInfo != null) {
            // A null picPath becomes an empty string and is still reported as Success.
            callback(ApiResult.Success(uploadInfo.picPath ?: ""))
        } else {
            ErrorHandler.handleEmpty(callback)
        }
    }
}
