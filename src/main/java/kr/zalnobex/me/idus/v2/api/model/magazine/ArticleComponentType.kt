/*
 * Component kinds, matched by constant name from ArticleComponent's raw type string.
 */
package kr.zalnobex.me.idus.v2.api.model.magazine

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ArticleComponentType {
    IMAGE_URL,
    TEXT,
    UNKNOWN,
}
