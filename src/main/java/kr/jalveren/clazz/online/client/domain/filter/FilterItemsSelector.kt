/*
 * Returns the nullable items list from an Items wrapper of filter parent items, leaving null as
 * null; its output type matches FilterItemsResultHandler's input.
 */
package kr.jalveren.clazz.online.client.domain.filter

import kr.jalveren.clazz.online.client.api.model.filter.FilterParentItem
import kr.jalveren.iduscommon.v2.api.model.Items

internal object FilterItemsSelector : (Items<FilterParentItem>) -> List<FilterParentItem>? {

    override fun invoke(items: Items<FilterParentItem>): List<FilterParentItem>? {
        return items.items
    }
}
