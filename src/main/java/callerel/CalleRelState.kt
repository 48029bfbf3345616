package callerel

import androidx.compose.runtime.Composable
import impression.ImpressionLogger
import app.result5.BaseState

/** States of the gift occasion screen. */
sealed class CalleRelState : BaseState() {
    /** The action needs a logged-in user. */
    object RequireLogin : CalleRelState()

    /** Scrolls the product list back to its top. */
    object ScrollToTop : CalleRelState()

    /** Shows the occasion [items] in place of the current ones. */
    class ShowOccasions(val items: List<Any>) : CalleRelState()

    /** Shows the product [items] in place of the current ones. */
    class ShowProducts(val items: List<Any>) : CalleRelState()

    /** Attaches [tracker] to the occasion list, to log the occasions shown. */
    class TrackImpression(val tracker: ImpressionLogger) : CalleRelState()

    /** Shows the banner drawn by [content]. */
    class ShowBanner(val content: @Composable () -> Unit) : CalleRelState()

    /** The floating gift-suggestion button, which opens [link]. */
    class Floating(val link: String?) : CalleRelState()
}
