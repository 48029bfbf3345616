package membership

import app.event3.EntityEventListener

/**
 * A membership (D+) banner row: [text] is the banner's decorated text, [scheme] the link its
 * builders pass with it (the exhibition detail passes the banner's accessibility text there), and
 * [eventNotifier] the view model that listed it.
 */
class MembershipBannerItem(
    val text: CharSequence,
    val scheme: String,
    val eventNotifier: EntityEventListener
)
