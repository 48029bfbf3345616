/*
 * Linker list categories decoded from JSON by constant name; unknown strings fail decoding.
 */
package kr.jalveren.clazz.online.client.api.enums

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class LinkerType {
    MAIN,       // 메인
    NEW,        // 신규등록
    FAVORITE,   // 좋아요
    STANDBY,
    RESEARCH    // 리서치
}
