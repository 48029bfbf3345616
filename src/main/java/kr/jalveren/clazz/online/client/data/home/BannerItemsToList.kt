/*
 * Returns the list held by the Items; a null list throws.
 */
package kr.jalveren.clazz.online.client.data.home

import kr.jalveren.iduscommon.v2.api.model.Items

object BannerItemsToList : (Items<*>) -> Any {
    override fun invoke(items: Items<*>): Any {
        return items.list!!
    }
}
