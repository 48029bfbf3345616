/*
 * Forwards a tagged product click to the notifier, wrapped as a FeedEvent click event.
 */
package app.tagging


import app.event3.EntityEventListener

class FeedEventTagListener(
    val eventNotifier: EntityEventListener
) : TagProductListener {

    override fun dispatch(productInfo: ProductInfo2?) {
        eventNotifier.onEntityUpdated(TagProductEvent.TagProductClick.FeedEvent(productInfo))
    }
}
