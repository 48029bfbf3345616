/*
 * Describes one review as nine optional fields, each mapped to a snake_case JSON key and
 * defaulting to null, so any of those keys may be absent. starAverage maps to star_avg, and
 * created and modified are kept as raw strings.
 */
package kr.jalveren.clazz.offline.client.api.model.reviews

import kh.f_2
import kh.j_2

@j_2(generateAdapter = true)
data class Review(

    @f_2(name = "id")
    val id: Int? = null,

    @f_2(name = "edu_id")
    val eduId: Int? = null,

    @f_2(name = "content")
    val content: String? = null,

    @f_2(name = "star_avg")
    val starAverage: Float? = null,

    @f_2(name = "feature_img_url")
    val featureImgUrl: String? = null,

    @f_2(name = "author_name")
    val authorName: String? = null,

    @f_2(name = "author_image")
    val authorImage: String? = null,

    @f_2(name = "created")
    val created: String? = null,

    @f_2(name = "modified")
    val modified: String? = null,

)
