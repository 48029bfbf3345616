/*
 * Moshi model of checkout settings: gift, enable and validation flags, button label, alert text
 * and status, and a quota with its message; every field is nullable.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckoutConfig(
    @Json(name = "is_gift") val isGift: Boolean?,
    @Json(name = "is_enable") val isEnable: Boolean?,
    @Json(name = "button_label") val buttonLabel: String?,
    @Json(name = "button_alert_message") val buttonAlertMessage: String?,
    @Json(name = "button_status") val buttonStatus: String?,
    @Json(name = "quota") val quota: Int?,
    @Json(name = "quota_message") val quotaMessage: String?,
    @Json(name = "is_validation") val isValidation: Boolean?
)
