/*
 * Casts the item of an Item response to Clazz; an item of any other type throws
 * ClassCastException.
 */
package kr.jalveren.clazz.online.client.ui.detail.viewmodel

import kr.jalveren.clazz.online.client.api.model.Clazz
import kr.jalveren.iduscommon.v2.api.model.Item

object InformationExtractor : Function1<Item<out Any>, Clazz> {

    override fun invoke(it: Item<out Any>): Clazz = it.item as Clazz
}
