/*
 * Holds a review's metadata, each field mapped to a snake_case JSON key. The fields are the ids of
 * the review, the edu item, the artist and the author; display text and images; a region code;
 * timestamps kept as strings; and an edited flag. Every property is nullable, but orderNumber
 * alone has no default, so code constructing this class must pass it explicitly, even as null.
 */
package kr.jalveren.clazz.offline.client.api.model.reviews

import android.os.Parcelable
import kh.f_2
import kh.j_2
import kotlinx.parcelize.Parcelize

@j_2(generateAdapter = true)
@Parcelize
data class ReviewInfo(

    @f_2(name = "id")
    val id: Int? = null,
    @f_2(name = "order_number")
    val orderNumber: String?,
    @f_2(name = "edu_id")
    val eduId: Int? = null,
    @f_2(name = "edu_artist_id")
    val eduArtistId: Int? = null,
    @f_2(name = "edu_title")
    val eduTitle: String? = null,
    @f_2(name = "edu_main_img")
    val eduMainImg: String? = null,
    @f_2(name = "edu_region_d1_code")
    val eduRegionD1Code: String? = null,
    @f_2(name = "author_id")
    val authorId: Int? = null,
    @f_2(name = "author_name")
    val authorName: String? = null,
    @f_2(name = "author_img")
    val authorImg: String? = null,
    @f_2(name = "content")
    val content: String? = null,
    @f_2(name = "created")
    val created: String? = null,
    @f_2(name = "modified")
    val modified: String? = null,
    @f_2(name = "edited")
    val edited: Boolean? = null

) : Parcelable
