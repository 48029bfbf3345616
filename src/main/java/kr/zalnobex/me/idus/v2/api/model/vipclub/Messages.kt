/*
 * Holds five nullable message strings tied to renewal and membership actions: before turning
 * renewal off, before turning it on, before ending membership, on change, and renewal-off info.
 */
package kr.zalnobex.me.idus.v2.api.model.vipclub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Messages(
    @Json(name = "before_off_renewal")
    val beforeOffRenewal: String?,
    @Json(name = "before_on_renewal")
    val beforeOnRenewal: String?,
    @Json(name = "before_terminate_membership")
    val beforeTerminateMembership: String?,
    @Json(name = "change_membership")
    val changeMembership: String?,
    @Json(name = "renewal_off_info")
    val renewalOffInfo: String?
)
