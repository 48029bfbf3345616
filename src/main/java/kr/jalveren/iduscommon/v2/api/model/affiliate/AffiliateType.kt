/*
 * Two affiliate kinds, PRODUCT and ARTIST, that carry no further data.
 */
package kr.jalveren.iduscommon.v2.api.model.affiliate

import moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class AffiliateType {
    PRODUCT,
    ARTIST
}
