package kr.jalveren.clazz.offline.client.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All four fields are nullable strings with no defaults, so each is null when its key is missing.
 */
@JsonClass(generateAdapter = true)
data class ReserveInfo(
    @Json(name = "reserve_name") val reserveName: String?,
    @Json(name = "reserve_cellphone") val reserveCellphone: String?,
    @Json(name = "reserve_safe_num") val reserveSafeNum: String?,
    @Json(name = "reserve_req_message") val reserveReqMessage: String?
)
