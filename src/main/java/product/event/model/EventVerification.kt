package product.event.model

import app.event3.EntityEventListener
import kr.zalnobex.me.idus.api.model.event.VerifyEventResponse

/**
 * The view model is stored only through its EntityEventListener type (the product detail view model, typed as that).
 */
class EventVerification(val eventId: String?, val data: VerifyEventResponse, eventNotifier: EntityEventListener) {
    val eventNotifier: EntityEventListener = eventNotifier
}
