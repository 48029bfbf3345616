/*
 * Holds one talk detail: id, title, image and detail URLs, an ArticleComponent list and emotion
 * state. Three properties differ from their JSON keys: imageUrl, isEmpathy and empathyCount.
 */
package kr.zalnobex.me.idus.api.model.talk.detail

import kr.zalnobex.me.idus.api.model.magazine.ArticleComponent
import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class TelriRo(
    /**
     * 톡 아이디
     */
    @Json(name = "id") val id: String?,
    /**
     * 타이틀
     */
    @Json(name = "title") val title: String?,
    /**
     * 이미지 url
     */
    @Json(name = "article_image_url") val imageUrl: String?,
    /**
     * 아티클 컴포넌트 리스트
     */
    @Json(name = "article_component_list") val articleComponentList: List<ArticleComponent>?,
    /**
     * 상세 url
     */
    @Json(name = "detail_url") val detailUrl: String?,
    /**
     * 공감 여부
     */
    @Json(name = "has_emotion") val isEmpathy: Boolean?,
    /**
     * 공감수
     */
    @Json(name = "emotion_count") val empathyCount: Int?
)
