/*
 * Casts the Item's data to Items and returns its list, or an empty list if that list is null. Data
 * that is not an Items fails the cast.
 */
package kr.jalveren.clazz.online.client.data.home

import kr.jalveren.iduscommon.v2.api.model.Item
import kr.jalveren.iduscommon.v2.api.model.Items

object ShortCutsItemToList : (Item<*>) -> Any {
    override fun invoke(item: Item<*>): Any {
        return (item.data as Items<*>).list ?: emptyList<Any>()
    }
}
