package artist.productbundle

import app.result5.UiEvent

/**
 * Events that the rows of an artist's product list (the bundle-discount product picker) post to its
 * view model, app.artist.product2.ArtistProductListViewModel, through onEntityUpdated.
 */
sealed class ArtistProductBundleEvent : UiEvent() {

    /** The retry row under a failed page was tapped: the view model hides it and requests the page again. */
    object ClickRetry : ArtistProductBundleEvent()
}
