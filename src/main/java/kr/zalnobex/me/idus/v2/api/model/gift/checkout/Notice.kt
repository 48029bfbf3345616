package kr.zalnobex.me.idus.v2.api.model.gift.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.DecoratedString

/**
 * All three fields are nullable, so an empty JSON object yields a Notice with every field null.
 */
@JsonClass(generateAdapter = true)
data class Notice(

    @field:Json(name = "title")
    val title: String?,

    @field:Json(name = "contents")
    val contents: String?,

    @field:Json(name = "contents_decorate_app")
    val contentsDecorate: List<DecoratedString>?
)
