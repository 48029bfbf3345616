package kr.zalnobex.me.idus.api.model.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All three counts are nullable Ints. Any of them may be missing from the JSON.
 */
@JsonClass(generateAdapter = true)
data class Point(

		@Json(name = "available")
		val available: Int?,

		@Json(name = "used")
		val used: Int?,

		@Json(name = "have")
		val have: Int?
)
