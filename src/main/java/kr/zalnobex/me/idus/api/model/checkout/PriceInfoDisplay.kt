/*
 * Carries optional badges plus four nullable lists of DecoratedString mapped from "title",
 * "title_description", "price" and "price_description".
 */
package kr.zalnobex.me.idus.api.model.checkout

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.product.Badge
import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class PriceInfoDisplay(

		@f_2(name = "badges")
		val badges: List<Badge>?,

		@f_2(name = "title")
		val title: List<DecoratedString>?,

		@f_2(name = "title_description")
		val titleDescription: List<DecoratedString>?,

		@f_2(name = "price")
		val price: List<DecoratedString>?,

		@f_2(name = "price_description")
		val priceDescription: List<DecoratedString>?
)
