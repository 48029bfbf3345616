package kr.zalnobex.me.idus.api.model.image

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 이미지 업로드 정보
 */
@JsonClass(generateAdapter = true)
data class ImageUploadInfo(
    @field:Json(name = "url")
    val picPath: String? = null,
    @field:Json(name = "picType")
    val picType: String = "URL",
    @field:Json(name = "picFileUuid")
    val picFileUuid: String? = null,
    @field:Json(name = "width")
    val width: Int = -1,
    @field:Json(name = "height")
    val height: Int = -1
)
