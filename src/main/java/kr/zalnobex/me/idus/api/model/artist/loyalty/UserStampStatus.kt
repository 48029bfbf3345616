/*
 * States a UserStamp status maps to, with NONE as the fallback.
 */
package kr.zalnobex.me.idus.api.model.artist.loyalty

import json.JsonClass

@JsonClass(generateAdapter = false)
enum class UserStampStatus {
    NONE,
    ACTIVE,
    INACTIVE,
    COMPLETED
}
