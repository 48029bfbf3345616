package kr.zalnobex.me.idus.api.model.product

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every list may be null when its key is absent.
 */
@JsonClass(generateAdapter = true)
data class DiscountInfo(
    @Json(name = "badges")
    val badges: List<Badge>?,

    @Json(name = "title")
    val title: List<DecoratedString>?,

    @Json(name = "description")
    val description: List<DecoratedString>?,

    @Json(name = "price")
    val price: List<DecoratedString>?
)
