/*
 * Holds the pre and post parts of a bundle-discount header, each a nullable list of decorated
 * strings.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.base.DecoratedString

@JsonClass(generateAdapter = true)
data class BundleDiscountHeader(
    @Json(name = "pre") val pre: List<DecoratedString>?,
    @Json(name = "post") val post: List<DecoratedString>?
)
