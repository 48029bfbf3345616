package app.product.alternative.event

import app.product.alternative.ReloadEvent
import app.result5.BaseState

/**
 * Events of the alternative-products list.
 */
object PritaNixEvent {

    /** The retry item was clicked; the view model handles it as [ReloadEvent.Reload]. */
    @JvmField
    val ItemClicked: ReloadEvent = ReloadEvent.Reload

    /** A guest tapped the wishlist heart: the screen asks the user to sign in. */
    object Empty : BaseState()
}
