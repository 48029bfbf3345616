/*
 * Holds a category shop's `units` list and `category_shop` info, plus the error fields that its
 * adapter sets on the AbstractError parent.
 */
package kr.zalnobex.me.idus.v2.api.model.category.shop

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError

@JsonClass(generateAdapter = true)
data class CategoryShopTemplateResponse(
    @field:Json(name = "units") val items: List<CategoryShopTemplateItem>?,
    @field:Json(name = "category_shop") val info: CategoryShopInfo?
) : AbstractError()
