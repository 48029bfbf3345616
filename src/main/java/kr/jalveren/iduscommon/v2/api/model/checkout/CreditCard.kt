/*
 * Holds one card entry for checkout, parsed from JSON and passable in Bundles or Intents as a
 * Parcelable; every field is null when absent.
 */
package kr.jalveren.iduscommon.v2.api.model.checkout

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class CreditCard(
    @Json(name = "id") val id: Int?,
    @Json(name = "card_name") val cardName: String?,
    @Json(name = "card_no") val cardNo: String?,
    @Json(name = "is_use") val isUse: Boolean?
): Parcelable
