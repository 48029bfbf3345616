package kr.jalveren.clazz.online.client.ui.detail.views.item.material

import event.EventNotifier
import kr.jalveren.clazz.online.client.api.model.detail.Prep

/** One material of the class detail, with the click that orders it. */
class MaterialItemViewModel(
    val item: Prep,
    val eventNotifier: EventNotifier,
) {
    val clickPurchase: () -> Unit = MaterialItemViewModelClickPurchase1(this)
}
