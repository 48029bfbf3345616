package kr.zalnobex.me.idus.api.model.myinfo.user

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The description is a list of DecoratedString pieces rather than plain text; all four fields may
 * be null.
 */
@JsonClass(generateAdapter = true)
data class UserLevel(
    @Json(name = "label")
    val label: String?,
    @Json(name = "image_url")
    val imageUrl: String?,
    @Json(name = "description")
    val description: List<DecoratedString>?,
    @Json(name = "scheme")
    val scheme: String?
)
