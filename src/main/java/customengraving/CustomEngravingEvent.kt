package customengraving

import app.result5.BaseState

/** Events of the custom engraving product list screen. */
sealed class CustomEngravingEvent : BaseState() {
    /** Shows the product [items] in place of the current ones. */
    class ShowProducts(val items: List<Any>) : CustomEngravingEvent()

    /** Shows the header [items]. */
    class ShowHeader(val items: List<Any>) : CustomEngravingEvent()

    /** Shows the footer [items]. */
    class ShowFooter(val items: List<Any>) : CustomEngravingEvent()

    /** The action needs a logged-in user. */
    object NavigateToLogin : CustomEngravingEvent()

    /** Scrolls the list back to its top. */
    object ScrollToTop : CustomEngravingEvent()
}
