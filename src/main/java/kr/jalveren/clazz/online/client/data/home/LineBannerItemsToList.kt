/*
 * Returns the Items' list, or an empty list when that list is null.
 */
package kr.jalveren.clazz.online.client.data.home

import kr.jalveren.iduscommon.v2.api.model.Items

object LineBannerItemsToList : (Items<*>) -> Any {
    override fun invoke(items: Items<*>): Any {
        return items.list ?: emptyList<Any>()
    }
}
