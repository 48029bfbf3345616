package kr.jalveren.imagepicker.presentation.media.data

import un.f_2
import un.h_2

import kr.jalveren.imagepicker.presentation.media.data.imagesize.ImageSizePx

/**
 * Gif 유효성 검사 Model
 * [BooleanValueMessage] [DefaultValueMessage] [ImageSizePx] Composition
 * @param [support] BooleanValueMessage Gif 지원 유무 와 에러메세지
 * @param [fileSizeMB] Gif 최대 크기 와 에러메세지
 * @param [imageSizePx] ImageSizePx Gif 크기 지정
 * @see [BooleanValueMessage] [DefaultValueMessage] [ImageSizePx]
 */
@h_2(generateAdapter = true)
data class SupportGif(
    @f_2(name = "support")
    val support: BooleanValueMessage? = null,
    @f_2(name = "maxSizeMB")
    val fileSizeMB: DefaultValueMessage? = null,
    @f_2(name = "imageSizePx")
    val imageSizePx: ImageSizePx? = null)
