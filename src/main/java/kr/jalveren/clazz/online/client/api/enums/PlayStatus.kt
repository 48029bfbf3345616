package kr.jalveren.clazz.online.client.api.enums

import com.squareup.moshi.JsonClass

/**
 * CLAZZ PLAY 상태.
 */
@JsonClass(generateAdapter = false)
enum class PlayStatus {
    /**
     * Constant names are the JSON values.
     */
    PREORDER,   // 사전 오픈
    ACTIVE,     // 방영 중
    FINISH      // 방영 종료
}
