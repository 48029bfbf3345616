package kr.jalveren.clazz.online.client.api.enums

import com.squareup.moshi.JsonClass

/**
 * Each constant name is the JSON string for a list section, so renaming one changes what is read
 * or sent. A value not listed here makes decoding fail.
 */
@JsonClass(generateAdapter = false)
enum class MainListType {
    BANNER_MAIN,        // 메인 배너 리스트
    SHORTCUT,           // 단축키 리스트
    PLAY_LECTURE,       // CLAZZ PLAY 리스트
    LECTURE_ONEDAY,     // 원데이 클래스 리스트
    LINKER_FAVORITE,    // 좋아요 링커 리스트
    LINKER_NEW,         // 신규등록 링커 리스트
    LECTURE_FAVORITE,   // 좋아요 리스트
    LINKER_STANDBY,     // STANDBY 링커 리스트
    BANNER_MID,         // 중간 배너 리스트
    LINKER_RESEARCH,    // RESEARCH 링커 리스트
    REVIEW_BEST,        // BEST 후기 리스트
    LECTURE             // 일반 클래스 타입
}
