/*
 * The refresh flag defaults to true, so OnCouponStateChanged() requests a refresh.
 */
package app.event4

data class OnCouponStateChanged(
    val isRefresh: Boolean = true
)
