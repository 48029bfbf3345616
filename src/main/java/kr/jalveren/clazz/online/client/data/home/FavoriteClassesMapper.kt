/*
 * Collects the lecture of each FavoriteItem and skips those whose lecture is null, so three items
 * with one missing lecture give two Clazz. A null list gives an empty list.
 */
package kr.jalveren.clazz.online.client.data.home

import kr.jalveren.clazz.online.client.api.model.Clazz
import kr.jalveren.clazz.online.client.api.model.favorite.FavoriteItem
import kr.jalveren.iduscommon.v2.api.model.Items

object FavoriteClassesMapper : (Items<FavoriteItem>) -> List<Clazz> {
    override fun invoke(items: Items<FavoriteItem>): List<Clazz> {
        return items.list?.mapNotNull { it.lecture } ?: emptyList()
    }
}
