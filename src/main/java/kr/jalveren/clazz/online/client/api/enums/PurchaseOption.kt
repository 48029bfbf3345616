package kr.jalveren.clazz.online.client.api.enums

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class PurchaseOption {
    /**
     * Constant names are the JSON values. Renaming one breaks decoding.
     */
    TICKET,         // 수강권만
    PREP,           // 준비물만
    TICKET_PREP,    // 수강권과 준비물
    FREEPASS,       // 프리패스
    EARLYBIRD       // 얼리버드
}
