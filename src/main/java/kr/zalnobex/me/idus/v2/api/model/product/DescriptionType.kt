/*
 * Defines six block kinds for DescriptionComponent.type, matched by exact constant name.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import rf.j_2

@j_2(generateAdapter = false)
enum class DescriptionType {
    SUBJECT,
    TEXT,
    IMAGE,
    LINE,
    BLANK,
    QUOTE
}
