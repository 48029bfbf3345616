/*
 * Hands back the Items' list as is. The `!!` throws a NullPointerException if the list is null.
 */
package kr.jalveren.clazz.online.client.data.home

import kr.jalveren.iduscommon.v2.api.model.Items

object MyClassesItemsToList : (Items<*>) -> Any {
    override fun invoke(items: Items<*>): Any {
        return items.list!!
    }
}
