package kr.zalnobex.me.idus.v2.api.model.gift.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All counts are nullable Ints, so an absent or null key yields null rather than 0.
 */
@JsonClass(generateAdapter = true)
data class Point(

    @field:Json(name = "available")
    val available: Int?,

    @field:Json(name = "used")
    val used: Int?,

    @field:Json(name = "have")
    val have: Int?
)
