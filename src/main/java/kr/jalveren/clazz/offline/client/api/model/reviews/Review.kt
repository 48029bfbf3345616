package kr.jalveren.clazz.offline.client.api.model.reviews

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable with a null default, so any subset of keys decodes; star_avg is read
 * into starAverage as a Float.
 */
@JsonClass(generateAdapter = true)
data class Review(

    @Json(name = "id")
    val id: Int? = null,

    @Json(name = "edu_id")
    val eduId: Int? = null,

    @Json(name = "content")
    val content: String? = null,

    @Json(name = "star_avg")
    val starAverage: Float? = null,

    @Json(name = "feature_img_url")
    val featureImgUrl: String? = null,

    @Json(name = "author_name")
    val authorName: String? = null,

    @Json(name = "author_image")
    val authorImage: String? = null,

    @Json(name = "created")
    val created: String? = null,

    @Json(name = "modified")
    val modified: String? = null,

)
