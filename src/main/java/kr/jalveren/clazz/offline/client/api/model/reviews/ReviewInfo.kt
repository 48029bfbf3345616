package kr.jalveren.clazz.offline.client.api.model.reviews

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * orderNumber is nullable but has no default, so the constructor always needs it passed
 * explicitly, while every other field defaults to null when omitted.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class ReviewInfo(

    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "order_number")
    val orderNumber: String?,
    @Json(name = "edu_id")
    val eduId: Int? = null,
    @Json(name = "edu_artist_id")
    val eduArtistId: Int? = null,
    @Json(name = "edu_title")
    val eduTitle: String? = null,
    @Json(name = "edu_main_img")
    val eduMainImg: String? = null,
    @Json(name = "edu_region_d1_code")
    val eduRegionD1Code: String? = null,
    @Json(name = "author_id")
    val authorId: Int? = null,
    @Json(name = "author_name")
    val authorName: String? = null,
    @Json(name = "author_img")
    val authorImg: String? = null,
    @Json(name = "content")
    val content: String? = null,
    @Json(name = "created")
    val created: String? = null,
    @Json(name = "modified")
    val modified: String? = null,
    @Json(name = "edited")
    val edited: Boolean? = null

) : Parcelable
