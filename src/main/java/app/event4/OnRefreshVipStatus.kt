/*
 * Pairs a refresh flag with an optional title, and both have to be passed explicitly.
 */
package app.event4

data class OnRefreshVipStatus(
    val isRefresh: Boolean,
    val title: String?
)
