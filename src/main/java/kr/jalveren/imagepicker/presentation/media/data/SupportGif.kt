package kr.jalveren.imagepicker.presentation.media.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kr.jalveren.imagepicker.presentation.media.data.imagesize.ImageSizePx

/**
 * Gif 유효성 검사 Model
 * [BooleanValueMessage] [DefaultValueMessage] [ImageSizePx] Composition
 * @param [support] BooleanValueMessage Gif 지원 유무 와 에러메세지
 * @param [fileSizeMB] Gif 최대 크기 와 에러메세지
 * @param [imageSizePx] ImageSizePx Gif 크기 지정
 * @see [BooleanValueMessage] [DefaultValueMessage] [ImageSizePx]
 */
@JsonClass(generateAdapter = true)
data class SupportGif(
    @Json(name = "support")
    val support: BooleanValueMessage? = null,
    @Json(name = "maxSizeMB")
    val fileSizeMB: DefaultValueMessage? = null,
    @Json(name = "imageSizePx")
    val imageSizePx: ImageSizePx? = null)
