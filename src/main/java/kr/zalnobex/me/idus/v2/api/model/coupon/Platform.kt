package kr.zalnobex.me.idus.v2.api.model.coupon

import com.squareup.moshi.JsonClass

/**
 * Moshi generates no adapter for this enum.
 */
@JsonClass(generateAdapter = false)
enum class Platform {
    ALL, WEB, APP, IOS, AOS;
}
