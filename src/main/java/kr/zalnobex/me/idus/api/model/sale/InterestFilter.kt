/*
 * Holds an interest filter's type, selected flag and label, and derives an enum from type.
 */
package kr.zalnobex.me.idus.api.model.sale

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InterestFilter(
    @Json(name = "type") val type: String?,
    @Json(name = "selected") val selected: Boolean?,
    @Json(name = "label") val label: String?
) {
    // Types that match no enum constant map to null
    val filterType = type?.let {
        try {
            // valueOf needs an exact, case-sensitive constant name, and a null type skips the
            // lookup entirely.
            SalePersonalizedFilterType.valueOf(it)
        } catch (e: Exception) {
            null
        }
    }
}
