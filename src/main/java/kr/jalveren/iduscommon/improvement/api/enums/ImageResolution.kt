/*
 * Maps each image quality level to the suffix string held in value, from "_320" up to "_1080".
 */
package kr.jalveren.iduscommon.improvement.api.enums

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ImageResolution(val value: String) {
    LOW("_320"),
    NORMAL_400("_400"),
    NORMAL("_512"),
    NORMAL_720("_720"),
    HIGH("_1080")
}
