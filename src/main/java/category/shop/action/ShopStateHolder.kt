package category.shop.action

import app.impression.RecyclerImpressionTracker
import java.util.LinkedHashMap

class ShopStateHolder(
    val store: RecyclerImpressionTracker?
) {
    val pendingActions: MutableMap<ShopCategoryInfo, RecyclerImpressionTracker> = LinkedHashMap()
}
