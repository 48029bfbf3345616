/*
 * Lists display styles for a user event, read from UserEvent's style field.
 */
package kr.zalnobex.me.idus.v2.api.model.event

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class EventViewStyle {
    IMAGE_ONLY,
    IMAGE_WITH_TITLES,
    HTML,
    UNKNOWN
}
