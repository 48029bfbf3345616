package kr.zalnobex.me.idus.v2.api.model.main

import jsonsupport.JsonField
import jsonsupport.JsonModel
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError

/**
 * fundedRate is parsed as an integer, so a fractional JSON number would fail to parse rather than
 * be rounded.
 */
@JsonModel(generateAdapter = true)
data class TumblbugProjectResponse(
    @JsonField(name = "id") val id: String?,
    @JsonField(name = "title") val title: String?,
    @JsonField(name = "creator_name") val creatorName: String?,
    @JsonField(name = "funded_rate") val fundedRate: Int?,
    @JsonField(name = "url") val url: String?,
    @JsonField(name = "cover_image_url") val imageUrl: String?,
    @JsonField(name = "category") val category: String?
) : AbstractError() {}
