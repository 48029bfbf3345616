package kr.zalnobex.me.idus.api.model.intro

import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractLegacyError
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.v2.api.model.intro.LandingPageInfo

@JsonClass(generateAdapter = true)
class LandingPageResponse(
    @field:Json(name = "items") val item: LandingPageInfo?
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
