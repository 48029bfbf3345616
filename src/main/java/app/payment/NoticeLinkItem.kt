package app.payment

/**
 * A notice link under the membership promotion: its label and the scheme (deep link) it opens.
 */
data class NoticeLinkItem(val title: String, val scheme: String)
