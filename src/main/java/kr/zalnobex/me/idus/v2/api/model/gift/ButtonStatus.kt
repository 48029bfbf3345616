/*
 * Two button states, carried in the JSON "type" field of DetailButton.
 */
package kr.zalnobex.me.idus.v2.api.model.gift

import rf.JsonClass

@JsonClass(generateAdapter = false)
enum class ButtonStatus {
    ENABLE,
    DISABLE
}
