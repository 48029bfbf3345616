/*
 * Casts the single item of an Item response to FreePassResponse; an item of any other type throws
 * ClassCastException.
 */
package kr.jalveren.clazz.online.client.ui.detail.viewmodel

import kr.jalveren.clazz.online.client.api.model.freepass.FreePassResponse
import kr.jalveren.iduscommon.v2.api.model.Item

object FreePassExtractor : Function1<Item<out Any>, FreePassResponse> {

    override fun invoke(it: Item<out Any>): FreePassResponse = it.item as FreePassResponse
}
