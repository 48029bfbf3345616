package artist.productbundle

import app.result5.BaseState

/**
 * States that app.artist.product2.ArtistProductListViewModel posts on its stateEvent (onEntityAdded).
 */
sealed class ArtistProductBundleState : BaseState() {

    /** A guest tapped a row's favourite: the screen has to ask for a login first. */
    object RequireLogin : ArtistProductBundleState()

    /** The rows listed so far ([items]: the artist's products as up-sell rows), for the screen's list. */
    class Loaded(val items: List<app.ui.list2.ViewTypedItem<*>>) : ArtistProductBundleState()
}
