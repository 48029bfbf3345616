package product.event.model

import app.event3.EntityEventListener
import kr.zalnobex.me.idus.api.model.event.VerifyEventResponse
import kr.zalnobex.me.idus.v2.presentation.product.detail.viewmodel.ProductDetailViewModel

/**
 * The view model is stored only through its EntityEventListener type.
 */
class EventVerification(val eventId: String?, val data: VerifyEventResponse, eventNotifier: ProductDetailViewModel) {
    val eventNotifier: EntityEventListener = eventNotifier
}
