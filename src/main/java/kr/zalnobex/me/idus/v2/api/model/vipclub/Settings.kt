/*
 * Holds the VIP club settings as decoded from JSON, with each snake_case key mapped to a property
 * by its Json annotation. Every property is nullable, so an absent key simply leaves it null. The
 * registered policy name is turned into a VipPolicyType value once, when the object is built.
 */
package kr.zalnobex.me.idus.v2.api.model.vipclub

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class Settings(
    @Json(name = "is_auto_renewal") val isAutoRenewal: Boolean?,
    @Json(name = "booking_policy_id") val bookingPolicyId: Int?,
    @Json(name = "is_cancelable") val isCancelable: Boolean?,
    @Json(name = "is_activated") val isActivated: Boolean?,
    @Json(name = "is_changeable") val isChangeable: Boolean?,
    @Json(name = "created") val created: String?,
    @Json(name = "end_date") val endDate: String?,
    @Json(name = "modified") val modified: String?,
    @Json(name = "policy_id") val policyId: Int?,
    @Json(name = "saved_shipping") val savedShipping: Float?,
    @Json(name = "start_date") val startDate: String?,
    @Json(name = "is_status") val isStatus: Boolean?,
    @Json(name = "payment_schedule") val paymentSchedule: String?,
    @Json(name = "booking_schedule") val bookingSchedule: String?,
    @Json(name = "success_message") val successMessage: String?,
    @Json(name = "registered_vip_policy") val registeredVipPolicy: Policy?,
) {
    // Policy names that don't match a known type resolve to null.
    val vipPolicyType: VipPolicyType? = try {
        // A null policy or a null name stops at the safe calls and yields null, so valueOf only
        // runs on a name that is present.
        registeredVipPolicy?.name?.let { VipPolicyType.valueOf(it) }
    } catch (e: Exception) {
        // Any exception from the lookup is absorbed here, so building a Settings never fails
        // because of the policy name.
        null
    }
}
