/*
 * Wraps the landing info from the JSON key items in a response that inherits legacy error fields.
 */
package kr.zalnobex.me.idus.v2.api.model.intro

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractLegacyError

@JsonClass(generateAdapter = true)
class LandingPageResponse(
    @Json(name = "items")
    val item: LandingPageInfo?
): AbstractLegacyError() {
    /**
     * Equality and hashCode look only at item, so two responses whose inherited error fields
     * differ still compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LandingPageResponse) return false

        if (item != other.item) return false

        return true
    }

    override fun hashCode(): Int {
        return item?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "LandingPageResponse(item=$item)"
    }
}
