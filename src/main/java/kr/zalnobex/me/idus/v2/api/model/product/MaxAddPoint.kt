package kr.zalnobex.me.idus.v2.api.model.product

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * label and desc are lists of DecoratedString pieces; either one may be null when its key is
 * missing.
 */
@JsonClass(generateAdapter = true)
data class MaxAddPoint(
    @Json(name = "label")
    val label: List<DecoratedString>?,
    @Json(name = "desc")
    val desc: List<DecoratedString>?
)
