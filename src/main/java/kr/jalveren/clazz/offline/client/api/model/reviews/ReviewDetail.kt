/*
 * Groups a review's info, an optional list of image strings and its star info. reviewInfo and
 * starInfo have no defaults, so both must always be supplied.
 */
package kr.jalveren.clazz.offline.client.api.model.reviews

import android.os.Parcelable
import kh.f_2
import kh.j_2
import kotlinx.parcelize.Parcelize

@j_2(generateAdapter = true)
@Parcelize
data class ReviewDetail(

    @f_2(name = "review_info")
    val reviewInfo: ReviewInfo,
    @f_2(name = "image_info")
    val imageInfo: List<String>? = null,
    @f_2(name = "star_info")
    val starInfo: StarInfo

) : Parcelable
