package kr.zalnobex.me.idus.v2.api.model.giftcard.list

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Every field is nullable, so a payload missing any key still builds a linker with that field
 * null.
 */
@JsonClass(generateAdapter = true)
data class GiftCardLinker(
    @Json(name = "label") val label: String?,
    @Json(name = "web_url") val webUrl: String?,
    @Json(name = "scheme_url") val schemeUrl: String?
) {
    override fun toString(): String {
        // Prints the JSON key names for the two URLs, not the property names, so log text matches
        // the wire format.
        return "GiftCardLinker(label=$label, web_url=$webUrl, scheme=$schemeUrl)"
    }
}
