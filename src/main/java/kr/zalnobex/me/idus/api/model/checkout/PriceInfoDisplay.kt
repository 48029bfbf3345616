package kr.zalnobex.me.idus.api.model.checkout

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.product.Badge
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is a nullable list. An absent key gives null, whereas an empty JSON array gives an
 * empty list.
 */
@JsonClass(generateAdapter = true)
data class PriceInfoDisplay(

		@Json(name = "badges")
		val badges: List<Badge>?,

		@Json(name = "title")
		val title: List<DecoratedString>?,

		@Json(name = "title_description")
		val titleDescription: List<DecoratedString>?,

		@Json(name = "price")
		val price: List<DecoratedString>?,

		@Json(name = "price_description")
		val priceDescription: List<DecoratedString>?
)
