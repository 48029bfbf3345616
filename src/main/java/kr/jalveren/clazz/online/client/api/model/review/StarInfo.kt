/*
 * Wraps the nullable star rating nested under star_info in a review, decoded by Moshi and
 * parcelable.
 */
package kr.jalveren.clazz.online.client.api.model.review

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class StarInfo(
    @Json(name = "star") val star: Float? = null
) : Parcelable
