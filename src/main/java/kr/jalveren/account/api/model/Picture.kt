/*
 * Optional picture type and path, read from the JSON keys picType and picPath and passable in a
 * Parcel.
 */
package kr.jalveren.account.api.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Picture(
    @Json(name = "picType") val type: String? = null,
    @Json(name = "picPath") val path: String? = null
) : Parcelable
