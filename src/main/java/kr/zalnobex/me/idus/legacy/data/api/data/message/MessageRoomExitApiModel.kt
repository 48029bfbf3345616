/*
 * Extends AbstractError with an optional state string; equality, hash code and toString consider
 * state alone.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.message

import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MessageRoomExitApiModel(
        @Json(name = "state") val state: String? = null
) : AbstractError() {

    /**
     * Properties inherited from AbstractError are ignored here, so instances with the same state
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageRoomExitApiModel) return false
        return state == other.state
    }

    override fun hashCode(): Int = state?.hashCode() ?: 0

    override fun toString(): String = "MessageRoomExitApiModel(isState=$state)"
}
