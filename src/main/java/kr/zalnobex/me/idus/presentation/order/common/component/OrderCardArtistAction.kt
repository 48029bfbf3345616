package kr.zalnobex.me.idus.presentation.order.common.component

import kotlin.jvm.internal.FunctionReferenceImpl
import app.order.model.OrderCardItemViewModel
import orderevent.OrderCardEvent

// Function reference bound to a card item; reports an artist click for it.
internal class OrderCardArtistAction(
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
        // Artist clicks are reported even when isClickDisabled is set.
        item.eventNotifier.onEntityUpdated(OrderCardEvent.ArtistClick(item.artistUuid))
    }
}
