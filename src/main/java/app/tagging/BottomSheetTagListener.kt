/*
 * Forwards a tagged product click to the notifier, wrapped as a BottomSheet click event.
 */
package app.tagging


import app.event3.EntityEventListener

class BottomSheetTagListener(
    val eventNotifier: EntityEventListener
) : TagProductListener {

    override fun dispatch(productInfo: ProductInfo2?) {
        eventNotifier.onEntityUpdated(TagProductEvent.TagProductClick.BottomSheet(productInfo))
    }
}
