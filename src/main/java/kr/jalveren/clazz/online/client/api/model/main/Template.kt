package kr.jalveren.clazz.online.client.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.clazz.online.client.api.enums.MainListType

/**
 * 템플릿
 * @property type 템플릿 타입
 * @property title 템플릿 타이틀
 */
@JsonClass(generateAdapter = true)
data class Template(
    @Json(name = "type") val type: MainListType?,
    @Json(name = "title") val title: String?
)
