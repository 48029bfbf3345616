package kr.jalveren.clazz.online.client.ui.detail.viewmodel

import di.Function1
import kr.jalveren.clazz.online.client.api.model.Clazz
import kr.jalveren.iduscommon.v2.api.model.Item

/**
 * The cast throws if the item's data is not a Clazz; it is never converted.
 */
internal object RefreshClassReviewInfoMapper : Function1<Item, Clazz> {
    override fun invoke(item: Item): Clazz = item.data as Clazz
}
