/*
 * Loyalty grades matched by exact name; UNKNOWN covers unmatched values.
 */
package kr.zalnobex.me.idus.api.model.loyalty

import json.JsonClass

@JsonClass(generateAdapter = false)
enum class LoyalType {
    INTERESTED, FIRST_ORDER, LOYAL_PATRON, LOYAL_POTENTIAL, UNKNOWN
}
