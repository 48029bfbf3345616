package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.JsonClass

/**
 * Uses Moshi's enum adapter; the constant names must match the type strings exactly.
 */
@JsonClass(generateAdapter = false)
enum class DescriptionType {
    SUBJECT,
    TEXT,
    IMAGE,
    LINE,
    BLANK,
    QUOTE
}
