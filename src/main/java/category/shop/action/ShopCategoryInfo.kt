package category.shop.action

import app.provider.CrashlyticsHelper
import kr.zalnobex.me.idus.api.model.category.shop.CategoryShopTemplateType

class ShopCategoryInfo(
    val title: String?,
    val description: String?,
    val type: CategoryShopTemplateType,
    val columnCount: Int,
    val spanCount: Int,
    val helper: CrashlyticsHelper?,
    val mireTecGuide: String
)
