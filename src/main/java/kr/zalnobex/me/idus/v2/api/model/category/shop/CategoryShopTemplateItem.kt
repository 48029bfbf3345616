/*
 * Models one unit of a category shop template as read from JSON. The `type` is derived once, at
 * construction, from the raw `_type` string.
 */
package kr.zalnobex.me.idus.v2.api.model.category.shop

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.category.shop.CategoryShopTemplateType

@JsonClass(generateAdapter = true)
data class CategoryShopTemplateItem(
    @field:Json(name = "title") val title: String?,
    @field:Json(name = "extra_info") val extraInfo: TemplateExtraInfo?,
    @field:Json(name = "type") val _type: String?, @field:Json(name = "urls") val urls: CategoryShopUrl?
) {
    /**
     * `valueOf` needs an exact, case-sensitive constant name. A missing `_type` or a name that
     * matches no constant becomes UNKNOWN instead of throwing.
     */
    val type: CategoryShopTemplateType =
        _type?.let {
            try {
                CategoryShopTemplateType.valueOf(it)
            } catch (e: Exception) {
                null
            }
        } ?: CategoryShopTemplateType.UNKNOWN
}
