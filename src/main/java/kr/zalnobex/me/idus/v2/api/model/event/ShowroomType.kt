/*
 * Defines the showroom kinds ITEMS and LINK, with checks for which one a value is.
 */
package kr.zalnobex.me.idus.v2.api.model.event

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ShowroomType{
    ITEMS,
    LINK;

    fun isItemsType() = this == ITEMS
    fun isLinkType() = this == LINK
}
