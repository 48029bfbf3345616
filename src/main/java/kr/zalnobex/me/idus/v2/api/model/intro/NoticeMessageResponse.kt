/*
 * Notice message from JSON whose show key maps to state; isShown is true only when it equals "1".
 */
package kr.zalnobex.me.idus.v2.api.model.intro

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NoticeMessageResponse(
    @Json(name = "show")
    val state: String? = null,

    @Json(name = "message")
    val message: String? = null
) {
    /**
     * 노티스 메세지 노출 여부
     */
    val isShown: Boolean = state == "1"
}
