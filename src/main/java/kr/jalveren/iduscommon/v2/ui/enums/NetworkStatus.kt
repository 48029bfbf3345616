package kr.jalveren.iduscommon.v2.ui.enums

import com.squareup.moshi.JsonClass

/**
 * 타입
 *
 * - LOADING: 로딩 중
 * - SUCCESS: 성공
 * - FAILURE: 실패
 */
@JsonClass(generateAdapter = false)
enum class NetworkStatus {
    /**
     * No generated adapter, so Moshi's reflection adapter reads these by constant name.
     */
    LOADING, SUCCESS, FAILURE
}
