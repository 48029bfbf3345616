package feed

import android.text.SpannedString

/**
 * What a feed screen shows for the follow requests its items start (FollowEventWithCallback): the
 * loading indicator, the coupon a first follow gave (its discount title and condition line), a
 * toast, and a failure with whether it needs a login.
 */
interface FeedNotify {
    fun showLoading()

    fun hideLoading()

    fun showCouponText(coupon: Pair<SpannedString, String>)

    fun showToast(message: String)

    fun showFailure(failure: Pair<Throwable, Boolean>)
}
