/*
 * Nullable record with a title, image URL, ArticleComponent list, detail URL, emotion flag and
 * emotion count; any key missing from the JSON leaves its property null.
 */
package kr.zalnobex.me.idus.v2.api.model.talk.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.v2.api.model.magazine.ArticleComponent

@JsonClass(generateAdapter = true)
data class TelriRo(
    @Json(name = "id") val id: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "article_image_url") val imageUrl: String?,
    @Json(name = "article_component_list") val articleComponentList: List<ArticleComponent>?,
    @Json(name = "detail_url") val detailUrl: String?,
    @Json(name = "has_emotion") val isEmpathy: Boolean?,
    @Json(name = "emotion_count") val empathyCount: Int?
)
