package kr.zalnobex.me.idus.v2.api.model.main

import kh.f_2
import kh.j_2

// 홈 화면 온라인 클래스 데이터 모델
@j_2(generateAdapter = true)
data class HomeOnlineClass(
    @f_2(name = "id") val id: Int?,
    @f_2(name = "title") val title: String?,
    @f_2(name = "category_name") val categoryName: String?,
    @f_2(name = "artist_name") val artistName: String?,
    @f_2(name = "thumb_url") val imageUrl: String?,
    @f_2(name = "is_favorite") val isFavorite: Boolean?
)
