/*
 * Three shipping status values that Moshi maps from JSON by name, with no code generation.
 */
package kr.zalnobex.me.idus.v2.giftbox.enums

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ShipStatus {
    WRITE_STAND_BY,
    WRITE_COMPLETE,
    SHIPPED
}
