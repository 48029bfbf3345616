package kr.zalnobex.me.idus.presentation.order.common.component

import kotlin.jvm.internal.FunctionReferenceImpl
import app.order.model.OrderCardItemViewModel
import orderevent.OrderCardEvent

// Function reference bound to a card item; reports an artist click for it.
internal class MultipleOrderCardArtistAction(
    arity: Int,
    receiverObject: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiverObject, owner, name, signature, flags), () -> Any? {

    override fun invoke() {
        // The bound receiver must be an OrderCardItemViewModel; any other receiver throws
        // ClassCastException here.
        val item = receiver as OrderCardItemViewModel
        // Sends the item's artistUuid unchanged; no click-disabled check applies to artist clicks.
        item.eventNotifier.onEntityUpdated(OrderCardEvent.ArtistClick(item.artistUuid))
    }
}
