/*
 * Image sizes, each with a suffix such as "_512" for NORMAL.
 */
package kr.zalnobex.me.idus.common.enums

import com.squareup.moshi.JsonClass

/**
 * 이미지 리소르션
 */
@JsonClass(generateAdapter = false)
enum class ImageResolution(val value: String) {
    LOW("_320"),
    NORMAL_400("_400"),
    NORMAL("_512"),
    NORMAL_720("_720"),
    HIGH("_1080")
}
