/*
 * Handles success of a favorite change. It publishes a FavoriteStateChangeEvent on the shared
 * EventBus carrying the view model's current classId and the requested state, and it ignores the
 * returned item.
 */
package kr.jalveren.clazz.offline.client.ui.detail.viewmodel

import cm.FavoriteStateChangeEvent
import kr.jalveren.iduscommon.v2.api.model.Item
import sale.bus.EventBus

class FavoriteStateCheckedAction(
    private val viewModel: DetailViewModel,
    private val checked: Boolean
): (Item<*>) -> Unit {
    override fun invoke(item: Item<*>) {
        EventBus.subject.onNext(FavoriteStateChangeEvent(
            classId = viewModel.classId,
            changed = checked
        ))
    }
}
