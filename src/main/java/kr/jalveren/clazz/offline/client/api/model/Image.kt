/*
 * Holds a nullable url and picPath, parcelable and read from same-named JSON keys.
 */
package kr.jalveren.clazz.offline.client.api.model

import android.os.Parcelable
import kh.Json
import kh.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Image(
  @Json(name = "url") val url: String?,

  @Json(name = "picPath") val picPath: String?
) : Parcelable
