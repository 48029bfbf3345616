/*
 * Immutable display settings for one shop category: texts, template type, column and span counts,
 * helper link and guide text.
 */
package category.shop.action

import links.UrlPair
import kr.zalnobex.me.idus.api.model.category.shop.CategoryShopTemplateType

class ShopCategoryInfo(
    val title: String?,
    val description: String?,
    val type: CategoryShopTemplateType,
    val columnCount: Int,
    val spanCount: Int,
    val helper: UrlPair?,
    val mireTecGuide: String
)
