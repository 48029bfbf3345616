/*
 * Bundles four callbacks behind one single-argument function chosen by kind, and each callback
 * reads its captured state from first, second and third. Kind 0 updates a scroll target from a
 * scroll delta. Kind 1 scrolls a node by an amount and cancels a job when the scroll falls short.
 * Kind 2 routes an API response to success or failure handlers. Any other kind builds a URL from
 * recently viewed product ids and fetches it, and the secondary constructor always builds kind 1.
 */
package app.callbacks

import android.net.Uri
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.ContentInViewNode
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.UpdatableAnimationState
import androidx.compose.runtime.MutableIntState
import handler.ResultHandler
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import recent.RecentlyViewedRepository
import api.ApiResponse

class TrialCallback(val kind: Int, val first: Any?, val second: Any?, val third: Any?) :
    Function1<Any?, Any?> {

    constructor(node: ContentInViewNode, animationState: UpdatableAnimationState, job: Job, scrollScope: NestedScrollScope) : this(
        kind = 1,
        first = node,
        second = job,
        third = scrollScope
    )


    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val listener = first as ScrollState
                val view = second as MutableIntState
                val notificationManager = third as MutableIntState
                val scrollDelta = p1 as Int

                // Example: delta 50, view.intValue 20 and listener.value 100 store 130 in
                // notificationManager. A delta of zero or less, or a view.intValue of zero or
                // less, leaves it unchanged.
                if (scrollDelta > 0 && view.intValue > 0) {
                    val remainingScroll = scrollDelta - view.intValue
                    val newScrollY = listener.value + remainingScroll
                    notificationManager.intValue = newScrollY
                }
                Unit
            }

            1 -> {
                val node = first as ContentInViewNode
                val animationCallerScope = second as Job
                val scrollScope = third as NestedScrollScope
                val amount = p1 as Float

                // The amount is negated unless the node scrolls in reverse, and multiplying the
                // consumed value by the same sign restores the amount's direction. For example,
                // amount 10 with reverseDirection false scrolls by -10, and a consumed -4 becomes
                // 4.
                val delta = if (node.reverseDirection) 1f else -1f
                val remaining = delta * amount

                val scrollingLogic = node.scrollingLogic
                val consumeResult = with(scrollingLogic) {
                    scrollScope.scrollBy(remaining.toOffset().reverseIfNeeded()).reverseIfNeeded().toFloat()
                } * delta

                // Any shortfall cancels the caller's job with a message naming both values;
                // consumed 4 against an amount of 10 cancels it.
                if (abs(consumeResult) < abs(amount)) {
                    val message = "Scroll animation cancelled because scroll was not " +
                            "consumed ($consumeResult < $amount)"
                    animationCallerScope.cancel(message)
                }
                Unit
            }

            2 -> {
                val resultHandler = first as ResultHandler
                val onSuccess = second as () -> Unit
                val onFailure = third as (Throwable?) -> Unit
                val response = p1 as ApiResponse<*>

                // On Success the result handler runs before the caller's onSuccess. Every other
                // response calls onFailure, passing the throwable of a Failure, or null when the
                // response is not a Failure.
                when (response) {
                    is ApiResponse.Success -> run {
                        resultHandler.onSuccess()
                        onSuccess()
                    }

                    else -> onFailure((response as? ApiResponse.Failure<*>)?.throwable)
                }
                Unit
            }

            else -> {
                val list = first as ArrayList<String>
                val repository = second as RecentlyViewedRepository
                val str = third as String
                val recentlyViewedProducts = p1 as List<String>

                // The new ids join whatever the caller's list already holds. Every entry becomes a
                // repeated product_uuid parameter, so ids a and b add product_uuid=a and
                // product_uuid=b to the parsed base URL.
                list.addAll(recentlyViewedProducts)

                val newUriBuilder: Uri.Builder = Uri.parse(str).buildUpon()
                for (uuid in list) {
                    newUriBuilder.appendQueryParameter(
                        "product_uuid", uuid
                    )
                }

                // Returns the fetch result, whereas the other kinds return Unit.
                repository.api.fetchByUrl(newUriBuilder.build().toString())
            }
        }

    }
}
