package kr.zalnobex.me.idus.presentation.order.common.component

import kotlin.jvm.internal.FunctionReferenceImpl
import app.order.model.OrderCardItemViewModel
import orderevent.OrderCardEvent

// Function reference bound to a card item; reports a product click unless clicks are disabled.
internal class MultipleOrderCardProductAction(
    arity: Int,
    receiverObject: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiverObject, owner, name, signature, flags), () -> Any? {

    override fun invoke() {
        // The bound receiver must be an OrderCardItemViewModel; any other receiver throws
        // ClassCastException.
        val item = receiver as OrderCardItemViewModel
        // When clicks are disabled the call does nothing, so no ProductClick event is sent.
        if (!item.isClickDisabled) {
            item.eventNotifier.onEntityUpdated(OrderCardEvent.ProductClick(item.orderUuid))
        }
    }
}
