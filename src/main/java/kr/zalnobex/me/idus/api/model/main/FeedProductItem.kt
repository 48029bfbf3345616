/*
 * Carries one product entry of a feed, with each property bound to a snake_case JSON key by @Json.
 * Every property is nullable, so a response that lacks any key still decodes, because the adapter
 * passes null for it.
 */
package kr.zalnobex.me.idus.api.model.main

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.product.Badge

@JsonClass(generateAdapter = true)
data class FeedProductItem(
    @Json(name = "view_type")
    val viewType: String?,

    @Json(name = "content_type")
    val contentType: String?,

    @Json(name = "id")
    val id: String?,

    @Json(name = "uuid")
    val uuid: String?,

    @Json(name = "thumbnail_image")
    val thumbnailImage: String?,

    @Json(name = "sub_image")
    val subImage: String?,

    @Json(name = "is_favorite")
    val isFavorite: Boolean?,

    @Json(name = "sub_title")
    val subTitle: String?,

    @Json(name = "title")
    val title: String?,

    @Json(name = "decorated_title")
    val decoratedTitle: List<DecoratedString>?,

    @Json(name = "thumbnail_badge")
    val thumbnailBadge: Badge?,

    @Json(name = "app_scheme")
    val appScheme: String?
) {
    /**
     * The text uses the labels thumbImageUrl, subImageUrl and scheme for thumbnailImage, subImage
     * and appScheme, so a search of logged output by property name will not find those three
     * values.
     */
    override fun toString(): String = buildString {
        append("FeedProductItem(viewType=")
        append(viewType)
        append(", contentType=")
        append(contentType)
        append(", id=")
        append(id)
        append(", uuid=")
        append(uuid)
        append(", thumbImageUrl=")
        append(thumbnailImage)
        append(", subImageUrl=")
        append(subImage)
        append(", isFavorite=")
        append(isFavorite)
        append(", subTitle=")
        append(subTitle)
        append(", title=")
        append(title)
        append(", decoratedTitle=")
        append(decoratedTitle)
        append(", thumbnailBadge=")
        append(thumbnailBadge)
        append(", scheme=")
        append(appScheme)
        append(")")
    }
}
