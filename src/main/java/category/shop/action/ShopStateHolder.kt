/*
 * Pairs an optional tracker with an insertion-ordered map from category info to tracker.
 */
package category.shop.action

import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import java.util.LinkedHashMap

class ShopStateHolder(
    val store: RecyclerImpressionTracker?
) {
    /**
     * ShopCategoryInfo is not a data class, so map keys match by identity.
     */
    val pendingActions: MutableMap<ShopCategoryInfo, RecyclerImpressionTracker> = LinkedHashMap()
}
