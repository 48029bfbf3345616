/*
 * Wraps a showroom banner list under the key items; state, message and error are inherited from
 * AbstractLegacyError.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.showroom

import kr.zalnobex.me.idus.improvement.api.data.showroom.LegacyShowroomBannerList
import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractLegacyError

@JsonClass(generateAdapter = true)
data class LegacyShowroomBannerResponse(
    @field:Json(name = "items") val items: LegacyShowroomBannerList?
) : AbstractLegacyError()
