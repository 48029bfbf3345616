/*
 * Lists the two affiliate kinds a model can refer to: product and artist.
 */
package kr.zalnobex.me.idus.api.model.affiliate

import un.JsonClass

@JsonClass(generateAdapter = false)
enum class AffiliateType {
    PRODUCT,
    ARTIST,
}
