/*
 * Banner placement values, read from JSON by matching the constant name exactly.
 */
package kr.jalveren.clazz.online.client.api.enums

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class BannerType {
    MAIN,       // 메인
    MAIN_MID    // 메인 중간
}
