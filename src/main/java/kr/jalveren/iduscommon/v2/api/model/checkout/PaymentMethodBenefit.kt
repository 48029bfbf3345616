/*
 * Holds one benefit line for a payment method; the JSON key "name" lands in cardName, beside a
 * nullable description.
 */
package kr.jalveren.iduscommon.v2.api.model.checkout

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class PaymentMethodBenefit(
    @Json(name = "name") val cardName: String?,
    @Json(name = "description") val description: String?
): Parcelable
