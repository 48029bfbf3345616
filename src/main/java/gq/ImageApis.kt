package gq

import io.reactivex.Single
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.jalveren.imagepicker.api.model.image.ImageUploadResponse
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/** Image uploads of the class review forms (AbstractWritingReviewViewModel): the answer carries the image's url. */
interface ImageApis {
    @Multipart
    @POST("images")
    fun uploadImage(@Part attachment: MultipartBody.Part): Single<Item<ImageUploadResponse>>
}
