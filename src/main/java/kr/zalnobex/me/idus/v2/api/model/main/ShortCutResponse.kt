package kr.zalnobex.me.idus.v2.api.model.main

import jsonsupport.JsonField
import jsonsupport.JsonModel
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError

/**
 * The error fields code, errorType, message and status come from AbstractError and are parsed
 * alongside title and items.
 */
@JsonModel(generateAdapter = true)
data class ShortCutResponse(
    @JsonField(name = "title") val title: String?,
    @JsonField(name = "items") val items: List<ShortCut>?
) : AbstractError() {}
