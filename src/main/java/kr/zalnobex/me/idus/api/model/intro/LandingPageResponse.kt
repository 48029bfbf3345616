/*
 * Wraps the JSON "items" value as a single imported LandingPageInfo and inherits error fields from
 * AbstractLegacyError; equals, hashCode and toString look only at item, so two responses with
 * different inherited fields still compare equal.
 */
package kr.zalnobex.me.idus.api.model.intro

import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractLegacyError
import un.f_2
import un.h_2
import kr.zalnobex.me.idus.v2.api.model.intro.LandingPageInfo

@h_2(generateAdapter = true)
class LandingPageResponse(
    @field:f_2(name = "items") val item: LandingPageInfo?
) : AbstractLegacyError() {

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
