package kr.zalnobex.me.idus.api.model.event

import com.squareup.moshi.JsonClass

/**
 * NONE is the default when neither show nor click applies.
 */
@JsonClass(generateAdapter = false)
enum class ConsumeType {
    NONE,
    SHOW,
    CLICK
}
