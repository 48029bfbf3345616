/*
 * Lists the kinds of filter section, decoded from JSON by Moshi using the constant names.
 */
package kr.zalnobex.me.idus.v2.api.model.enums

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class FilterSectionType {
    DEFAULT,
    SORT,
    PRICE,
    CATEGORY,
    DELIVERY,
    SALE_RATE,
    SALE,
    GIFT_WRAP,
    CUSTOM,
    ECO
}
