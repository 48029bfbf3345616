package giftthemeevent

import app.result5.BaseState

/** States of the gift theme screen. */
sealed class DrataRexEvent : BaseState() {
    /** The themes were loaded; [items] replace the list. */
    class ThemesLoaded(val items: List<Any>) : DrataRexEvent()

    /** The products were loaded; [items] replace them. */
    class ProductsLoaded(val items: List<Any>) : DrataRexEvent()

    /** Opens the gift occasion of the screen. */
    object ShowOccasion : DrataRexEvent()

    /** The action needs a logged-in user. */
    object ShowLogin : DrataRexEvent()

    /** Scrolls the list back to its top. */
    object ScrollTop : DrataRexEvent()

    /** Shows the screen's popup. */
    object ShowPopup : DrataRexEvent()
}
