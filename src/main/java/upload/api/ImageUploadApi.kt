/*
 * Retrofit declaration that uploads one image as a multipart part to a per-call URL and returns
 * the raw Response wrapping Item of ImageUploadResponse.
 */
package upload.api

import kr.jalveren.imagepicker.api.model.base.Item
import kr.jalveren.imagepicker.api.model.image.ImageUploadResponse
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

interface ImageUploadApi {
    @Headers("Connection: Keep-Alive")
    @Multipart
    @POST
    suspend fun uploadImage(
        @Url url: String,
        @Part multipartBody: MultipartBody.Part
    ): Response<Item<ImageUploadResponse>>
}
