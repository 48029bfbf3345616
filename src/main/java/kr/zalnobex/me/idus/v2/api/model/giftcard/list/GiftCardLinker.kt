/*
 * Holds a label, a web URL and a scheme URL, and any of them may be null.
 */
package kr.zalnobex.me.idus.v2.api.model.giftcard.list

import json.JsonModel
import json.JsonName

@JsonModel(generateAdapter = true)
data class GiftCardLinker(
    @JsonName(name = "label") val label: String?,
    @JsonName(name = "web_url") val webUrl: String?,
    @JsonName(name = "scheme_url") val schemeUrl: String?
) {
    /**
     * Labels here differ from the property names: webUrl prints as web_url and schemeUrl as
     * scheme.
     */
    override fun toString(): String {
        return "GiftCardLinker(label=$label, web_url=$webUrl, scheme=$schemeUrl)"
    }
}
