package kr.zalnobex.me.idus.api.model.image

import un.f_2
import un.h_2

/**
 * 이미지 업로드 정보
 */
@h_2(generateAdapter = true)
data class ImageUploadInfo(
    @field:f_2(name = "url")
    val picPath: String? = null,
    @field:f_2(name = "picType")
    val picType: String = "URL",
    @field:f_2(name = "picFileUuid")
    val picFileUuid: String? = null,
    @field:f_2(name = "width")
    val width: Int = -1,
    @field:f_2(name = "height")
    val height: Int = -1
)
