package kr.jalveren.clazz.offline.client.api.model.reviews

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * reviewInfo and starInfo have no defaults, so JSON without them fails to decode; only imageInfo
 * may be absent.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class ReviewDetail(

    @Json(name = "review_info")
    val reviewInfo: ReviewInfo,
    @Json(name = "image_info")
    val imageInfo: List<String>? = null,
    @Json(name = "star_info")
    val starInfo: StarInfo

) : Parcelable
