/*
 * Carries the checkout button's settings read from JSON, each nullable: gift and enable flags, a
 * label, an alert message, status text, a quota with its message, and a validation flag.
 */
package kr.zalnobex.me.idus.api.model.product

import json.Json
import json.JsonClass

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
) {
    /**
     * Prints all eight properties by name in declaration order; a null value shows as the text
     * null.
     */
    override fun toString(): String {
        return "CheckoutConfig(isGift=$isGift, " +
                "isEnable=$isEnable, " +
                "buttonLabel=$buttonLabel, " +
                "buttonAlertMessage=$buttonAlertMessage, " +
                "buttonStatus=$buttonStatus, quota=$quota, " +
                "quotaMessage=$quotaMessage, " +
                "isValidation=$isValidation)"
    }
}
