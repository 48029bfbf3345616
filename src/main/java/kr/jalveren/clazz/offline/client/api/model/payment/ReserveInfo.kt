/*
 * Models reservation contact details from JSON: the name, the cellphone and a safe-phone flag are
 * required, and the message may be null or absent.
 */
package kr.jalveren.clazz.offline.client.api.model.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReserveInfo(
    @Json(name = "reserve_name")
    val reserveName: String,

    @Json(name = "reserve_cellphone")
    val reserveCellphone: String,

    @Json(name = "reserve_message")
    val reserveMessage: String?,

    @Json(name = "is_safe_cell_phone")
    val isSafeCellPhone: Boolean,
)
