/*
 * Model holding one nullable string, read from the JSON key "list".
 */
package kr.zalnobex.me.idus.api.model.gift.shop

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZalnoTraUrlList(
        @Json(name = "list")
        val list: String?
)
