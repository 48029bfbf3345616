/*
 * Holds the values of UserEvent's consume_type field: NONE, SHOW or CLICK.
 */
package kr.zalnobex.me.idus.v2.api.model.event

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ConsumeType {
    NONE,
    SHOW,
    CLICK
}
