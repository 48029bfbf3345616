/*
 * Known type values, matched by exact constant name when SaleTemplateUnit parses its type.
 */
package kr.zalnobex.me.idus.api.model.sale

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class SaleTemplateUnitType {
    TODAY_DISCOUNT,
    SPECIAL_DISCOUNT,
    PERSONALIZED_DISCOUNT,
    INSTANT_DISCOUNT,
}
