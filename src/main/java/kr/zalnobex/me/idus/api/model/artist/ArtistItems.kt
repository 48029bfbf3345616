/*
 * Holds one page of artist items of any element type together with its paging counts, and inherits
 * error fields from AbstractLegacyError, which ArtistItemsJsonAdapter sets after construction.
 */
package kr.zalnobex.me.idus.api.model.artist

import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractLegacyError
import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class ArtistItems<ELEMENT>(
        @field:Json(name = "items") val items: List<ELEMENT>?,
        @field:Json(name = "total") val total: Int?,
        @field:Json(name = "current") val current: Int?,
        @field:Json(name = "total_count") val totalCount: Int?,
        @field:Json(name = "comment_count") val commentsCount: Int?
) : AbstractLegacyError()
