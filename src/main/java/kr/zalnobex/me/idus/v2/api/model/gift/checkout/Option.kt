package kr.zalnobex.me.idus.v2.api.model.gift.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is non-null, so the JSON must carry all three keys with non-null values.
 */
@JsonClass(generateAdapter = true)
data class Option(

    @field:Json(name = "option_txt")
    val optionTxt: String,

    @field:Json(name = "option_item_count")
    val optionItemCount: Int,

    @field:Json(name = "total_price")
    val totalPrice: Double
)
