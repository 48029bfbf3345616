/*
 * Holds the template units, read from "units", and the shop info, read from "category_shop". It
 * also inherits the error fields of AbstractError, which its adapter fills from status, type,
 * message and code.
 */
package kr.zalnobex.me.idus.api.model.category.shop

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import kr.zalnobex.me.idus.v2.api.model.category.shop.CategoryShopTemplateItem
import kr.zalnobex.me.idus.v2.api.model.category.shop.CategoryShopInfo

@JsonClass(generateAdapter = true)
data class CategoryShopTemplateResponse(
    @Json(name = "units")
    val items: List<CategoryShopTemplateItem>?,
    @Json(name = "category_shop")
    val info: CategoryShopInfo?
) : AbstractError()
