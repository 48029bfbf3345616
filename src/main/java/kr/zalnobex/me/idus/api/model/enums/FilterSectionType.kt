/*
 * Lists the filter section kinds as plain constants carrying no extra data.
 */
package kr.zalnobex.me.idus.api.model.enums

import json.JsonClass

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
