package kr.zalnobex.me.idus.v2.api.model.address

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError
import kr.zalnobex.me.idus.api.model.address.AddressInfo

/**
 * The error fields come from AbstractError and are set after construction by the adapter.
 */
@JsonClass(generateAdapter = true)
data class AddressResponse(
        @Json(name = "total") val total: Int?, // 총 주소 개수
        @Json(name = "current") val current: Int?, // 현재 검색 index
        @Json(name = "items") val items: List<AddressInfo>?, // 주소 리스트
) : AbstractError() {
    // Fields are reported and hashed in the order items, total, current.
    override fun toString(): String =
        "AddressResponse(items=$items, total=$total, current=$current)"

    /**
     * Only items, total and current take part; inherited error fields do not affect the hash.
     */
    override fun hashCode(): Int {
        // A null items list contributes 0, so null and missing lists hash alike.
        var result = items?.hashCode() ?: 0
        result = result * 31 + (total?.hashCode() ?: 0)
        result = result * 31 + (current?.hashCode() ?: 0)
        return result
    }
}
