/*
 * Lists consume kinds, none, shown or clicked, as plain constants.
 */
package kr.zalnobex.me.idus.api.model.event

import json.JsonClass

@JsonClass(generateAdapter = false)
enum class ConsumeType {
    NONE,
    SHOW,
    CLICK
}
