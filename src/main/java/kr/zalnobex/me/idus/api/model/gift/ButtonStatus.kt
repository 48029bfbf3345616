/*
 * Two-value enum that gives a DetailButton's type.
 */
package kr.zalnobex.me.idus.api.model.gift

import moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ButtonStatus {
    ENABLE,
    DISABLE,
}
