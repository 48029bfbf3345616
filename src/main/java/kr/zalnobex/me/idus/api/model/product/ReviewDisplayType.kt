/*
 * Three constants with no properties; generateAdapter = false asks for no generated adapter.
 */
package kr.zalnobex.me.idus.api.model.product

import un.JsonClass

@JsonClass(generateAdapter = false)
enum class ReviewDisplayType() {
    NONE,
    PRODUCT,
    TOTAL,
}
