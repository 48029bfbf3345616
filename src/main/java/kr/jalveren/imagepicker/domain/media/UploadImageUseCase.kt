/*
 * Uploads one image, picked by content URI, as a multipart request on the IO dispatcher and turns
 * the outcome into an ApiResult.
 */
package kr.jalveren.imagepicker.domain.media

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.jalveren.imagepicker.api.client.ImageClient
import kr.jalveren.imagepicker.api.model.base.Item
import kr.jalveren.imagepicker.api.model.image.ImageUploadResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.IOException
import result.ApiResult
import result.from
import media.uri.FilePathResolver
import app.logging2.AppLog

class UploadImageUseCase(
    val context: Context,
    val url: String
) {

    suspend fun execute(uri: Uri): ApiResult<Item<ImageUploadResponse>> = withContext(Dispatchers.IO) {
        try {
            // A URI with no resolvable file path throws here, so it ends up as a logged Failure
            // below.
            val imagePath = FilePathResolver.resolveFilePath(context, uri)
                ?: throw IOException("path is null")
            val api = ImageClient.api
            val input = File(imagePath)
            val requestBody = input.asRequestBody()
            // The part uses the file name as the form field name, gives no file name, and the body
            // carries no content type.
            val body = MultipartBody.Part.createFormData(input.name, null, requestBody)
            val response = api.uploadImage(url = url, multipartBody = body)
            ApiResult.from(response)
        } catch (e: Exception) {
            AppLog.logError(e)
            ApiResult.Failure()
        }
    }
}
