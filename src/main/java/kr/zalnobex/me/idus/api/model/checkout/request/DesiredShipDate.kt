/*
 * Parcelable model holding a required date string and optional artist and product identifiers,
 * which default to null and map to snake_case JSON keys.
 */
package kr.zalnobex.me.idus.api.model.checkout.request

import android.os.Parcelable
import json.Json
import json.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class DesiredShipDate(
    @Json(name = "date") val date: String,
    @Json(name = "artist_id") val artistId: String? = null,
    @Json(name = "product_uuid") val productUuid: String? = null
) : Parcelable
