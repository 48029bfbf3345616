/*
 * Unwraps an Item's payload as a Clazz, and null or non-Clazz data makes the cast throw.
 */
package kr.jalveren.clazz.online.client.ui.detail.viewmodel

import kr.jalveren.clazz.online.client.api.model.Clazz
import kr.jalveren.iduscommon.v2.api.model.Item

internal object RefreshClassReviewInfoMapper : Function1<Item<out Any>, Clazz> {
    override fun invoke(item: Item<out Any>): Clazz = item.data as Clazz
}
