package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonClass

/**
 * These constants are the only values a component type can take.
 */
@JsonClass(generateAdapter = false)
enum class DescriptionType {
    SUBJECT,

    TEXT,

    IMAGE,

    LINE,

    BLANK,

    QUOTE,
}
