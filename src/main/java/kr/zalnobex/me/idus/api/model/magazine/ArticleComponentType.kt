/*
 * Component kinds that ArticleComponent.parsedType maps to, with UNKNOWN catching names that don't
 * match.
 */
package kr.zalnobex.me.idus.api.model.magazine

import json.JsonClass

@JsonClass(generateAdapter = false)
enum class ArticleComponentType {
    IMAGE_URL,
    TEXT,
    UNKNOWN
}
