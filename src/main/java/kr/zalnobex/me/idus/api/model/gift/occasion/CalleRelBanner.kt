/*
 * Holds an image URL and a landing scheme read from "image_url" and "landing_scheme", with value
 * equality over both fields.
 */
package kr.zalnobex.me.idus.api.model.gift.occasion

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
class CalleRelBanner(
    @Json(name = "image_url") val imageUrl: String?,
    @Json(name = "landing_scheme") val landingScheme: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalleRelBanner) return false

        if (imageUrl != other.imageUrl) return false
        if (landingScheme != other.landingScheme) return false

        return true
    }

    /**
     * Kotlin's hashCode on a nullable value gives 0 for null, so a banner with both fields null
     * hashes to 31 * 0 + 0 = 0.
     */
    override fun hashCode(): Int {
        var result = imageUrl.hashCode()
        result = 31 * result + landingScheme.hashCode()
        return result
    }

    override fun toString(): String {
        return "CalleRelBanner(imageUrl=$imageUrl, scheme=$landingScheme)"
    }
}
