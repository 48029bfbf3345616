/*
 * Holds one review decoded from JSON by a Moshi-generated adapter and passed between Android
 * components as a Parcelable, with each property read from the key named in its @Json annotation
 * and the star rating nested as its own type.
 */
package kr.jalveren.clazz.online.client.api.model.review

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import kr.jalveren.clazz.offline.client.api.model.Image
import kr.jalveren.clazz.online.client.api.model.Clazz

/**
 * Absent keys keep the defaults, which are null, or false for isEditAvailable; image has no
 * default, so Kotlin callers must pass it.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class ReviewDetail(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "play_id") val playId: Int? = null,
    @Json(name = "content") val content: String? = null,
    @Json(name = "images") val images: List<Image>? = null,
    @Json(name = "star_info") val starInfo: StarInfo? = null,
    @Json(name = "author_id") val authorId: Int? = null,
    @Json(name = "author_name") val authorName: String? = null,
    @Json(name = "author_image_url") val authorImageUrl: String? = null,
    @Json(name = "created") val created: String? = null,
    @Json(name = "modified") val modified: String? = null,
    @Json(name = "lecture") val lecture: Clazz? = null,
    @Json(name = "is_edit_available") val isEditAvailable: Boolean = false,
    @Json(name = "image_url") val image: String?
) : Parcelable
