package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// 홈 화면 온라인 클래스 데이터 모델
@JsonClass(generateAdapter = true)
data class HomeOnlineClass(
    @Json(name = "id") val id: Int?,
    @Json(name = "title") val title: String?,
    @Json(name = "category_name") val categoryName: String?,
    @Json(name = "artist_name") val artistName: String?,
    @Json(name = "thumb_url") val imageUrl: String?,
    @Json(name = "is_favorite") val isFavorite: Boolean?
)
