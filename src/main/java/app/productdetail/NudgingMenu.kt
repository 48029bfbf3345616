/*
 * Display data for one nudging menu; scheme and badge may be null.
 */
package app.productdetail

import app.badge2.BadgeItem

data class NudgingMenu(
    val price: CharSequence,
    val description: CharSequence,
    val ctaLabel: String,
    val scheme: String?,
    val badge: BadgeItem?
)
