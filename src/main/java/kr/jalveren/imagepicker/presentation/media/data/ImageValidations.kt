/*
 * Groups the optional rules for picked images read from JSON: pixel size, aspect ratio, file size
 * in MB, selection count, GIF handling, a notice and an endpoint. Every property defaults to null,
 * so a key missing from the JSON leaves that rule unset.
 */
package kr.jalveren.imagepicker.presentation.media.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.imagepicker.presentation.media.data.filesize.FileSizeMb
import kr.jalveren.imagepicker.presentation.media.data.imagesize.ImageSizePx
import kr.jalveren.imagepicker.presentation.media.data.selecitoncount.SelectionCount

@JsonClass(generateAdapter = true)
data class ImageValidations(
    // 이미지 사이즈 관련
    @Json(name = "imageSizePx") val imageSizePx: ImageSizePx? = null,
    // 사진비율 관련
    @Json(name = "ratioScale") val ratioScale: DefaultValueMessage? = null,
    // 사진 용량 필터 관련
    @Json(name = "fileSizeMB") val fileSizeMb: FileSizeMb? = null,
    // 사진 개수 필터 관련
    @Json(name = "selectionCount") val selectionCount: SelectionCount? = null,
    // GIF 관련 필터
    @Json(name = "gif") val gif: SupportGif? = null,
    @Json(name = "notice") val notice: DefaultValueMessage? = null,
    @Json(name = "endpoint") val endpoint: Url? = null
)
