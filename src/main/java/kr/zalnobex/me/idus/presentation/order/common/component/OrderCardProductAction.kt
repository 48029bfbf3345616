package kr.zalnobex.me.idus.presentation.order.common.component

import kotlin.jvm.internal.FunctionReferenceImpl
import app.order.model.OrderCardItemViewModel
import orderevent.OrderCardEvent

// Function reference bound to a card item; reports a product click unless clicks are disabled.
internal class OrderCardProductAction(
    arity: Int,
    receiverObject: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiverObject, owner, name, signature, flags), () -> Any? {

    override fun invoke() {
        // The bound receiver must be an OrderCardItemViewModel, or the cast throws.
        val item = receiver as OrderCardItemViewModel
        // A disabled item swallows the click; ProductClick carries the orderUuid only when clicks
        // are allowed.
        if (!item.isClickDisabled) {
            item.eventNotifier.onEntityUpdated(OrderCardEvent.ProductClick(item.orderUuid))
        }
    }
}
