/*
 * Delivery address record that can travel in a Parcel and be parsed from JSON. Every field is
 * optional and defaults to null, and the safe phone number comes from the key safe_phone_number.
 */
package kr.jalveren.account.api.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Address(
    @Json(name = "uuid") val uuid: String? = null,
    @Json(name = "deliveryName") val deliveryName: String? = null,
    @Json(name = "deliveryAddress") val deliveryAddress: String? = null,
    @Json(name = "deliveryPhone") val deliveryPhone: String? = null,
    @Json(name = "safe_phone_number") val deliverySafePhone: String? = null
) : Parcelable
