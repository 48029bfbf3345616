/*
 * Lists the six kinds of component a DescriptionComponent's type can hold.
 */
package kr.zalnobex.me.idus.api.model.product

import un.h_2

@h_2(generateAdapter = false)
enum class DescriptionType {
    SUBJECT,

    TEXT,

    IMAGE,

    LINE,

    BLANK,

    QUOTE,
}
