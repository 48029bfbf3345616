package api

import io.reactivex.Completable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Review writing through the legacy form endpoint: the field names are those of
 * UploadReviewRequest, and the images go as one JSON array string.
 */
interface ReviewApi {

    /** A null reviewUuid, contents or images is left out of the form. */
    @FormUrlEncoded
    @POST("review/upload")
    fun uploadReview(
        @Field("writeruuid") writerUuid: String,
        @Field("orderuuid") orderUuid: String,
        @Field("review_uuid") reviewUuid: String?,
        @Field("is_update") isUpdate: Int,
        @Field("rate") rating: Float,
        @Field("contents") contents: String?,
        @Field("images") images: String?
    ): Completable
}
