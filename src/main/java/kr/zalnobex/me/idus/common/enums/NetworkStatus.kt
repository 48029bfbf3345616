package kr.zalnobex.me.idus.common.enums

import com.squareup.moshi.JsonClass

/**
 * [Enum]네트워크 상태
 */
@JsonClass(generateAdapter = false)
enum class NetworkStatus {
    /**
     * States of a network request: loading, succeeded or failed.
     */
    LOADING, SUCCESS, FAILURE
}
