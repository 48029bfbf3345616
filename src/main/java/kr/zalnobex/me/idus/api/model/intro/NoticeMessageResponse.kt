/*
 * Carries a notice message and its JSON "show" flag; visible and isShown are true only when that
 * flag equals "1".
 */
package kr.zalnobex.me.idus.api.model.intro

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NoticeMessageResponse(
    @Json(name = "show") val state: String? = null,
    @Json(name = "message") val message: String? = null
) {

    val visible: Boolean = state == "1"

    /**
     * 노티스 메세지 노출 여부
     */
    val isShown: Boolean = state == "1"
}
