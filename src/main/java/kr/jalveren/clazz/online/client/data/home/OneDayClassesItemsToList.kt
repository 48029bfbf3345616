/*
 * Returns the Items' list, falling back to an empty list when the list is null.
 */
package kr.jalveren.clazz.online.client.data.home

import kr.jalveren.iduscommon.v2.api.model.Items

object OneDayClassesItemsToList : (Items<*>) -> Any {
    override fun invoke(items: Items<*>): Any {
        return items.list ?: emptyList<Any>()
    }
}
