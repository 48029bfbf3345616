/*
 * Holds one address search result, mapping the JSON keys zipNo, lnmAdres and rnAdres onto three
 * nullable strings.
 */
package kr.zalnobex.me.idus.v2.api.model.address

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressInfo(
        @Json(name = "zipNo") val zipCode: String?,     // 우편번호
        @Json(name = "lnmAdres") val roadNameAddress: String?, // 도로명주소
        @Json(name = "rnAdres") val lotNumberAddress: String?, // 지번주소
)
