/*
 * Holds a notice's title, its plain contents and a list of DecoratedString entries read from
 * contents_decorate_app. Every property may be null.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.checkout

import jsonbind.JsonField
import jsonbind.JsonModel
import kr.jalveren.iduscommon.improvement.api.data.DecoratedString

@JsonModel(generateAdapter = true)
data class Notice(

    @field:JsonField(name = "title")
    val title: String?,

    @field:JsonField(name = "contents")
    val contents: String?,

    @field:JsonField(name = "contents_decorate_app")
    val contentsDecorate: List<DecoratedString>?
)
