/*
 * Names the three states a single stamp can be in.
 */
package kr.zalnobex.me.idus.api.model.artist.loyalty

import json.JsonClass

@JsonClass(generateAdapter = false)
enum class StampStatus {
    ACTIVE,
    PENDING,
    EMPTY
}
