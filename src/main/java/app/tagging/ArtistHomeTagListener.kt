/*
 * Forwards a tagged product click to the notifier, wrapped as an ArtistHome click event.
 */
package app.tagging


import app.event3.EntityEventListener

class ArtistHomeTagListener(
    val eventNotifier: EntityEventListener
) : TagProductListener {

    override fun dispatch(productInfo: ProductInfo2?) {
        eventNotifier.onEntityUpdated(TagProductEvent.TagProductClick.ArtistHome(productInfo))
    }
}
