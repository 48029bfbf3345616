/*
 * Routes a single incoming value to a fixed target object, choosing by an integer type code given
 * at construction what interface the target is expected to implement. As an Rx Consumer, accept
 * casts target to ResultHandler, ProductResponseCallbackAdapter, DispatchLambda or LoginCallback
 * according to type and calls invoke with the value unchanged. As an ActivityResultCallback,
 * onActivityResult handles only the limited-coupon code and throws for every other. Both type and
 * target are private vals, so the caller must pair each code with a target of the matching
 * interface, or the cast fails with ClassCastException on the first call.
 */
package app.activity.callback

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import animation.LoginCallback
import app.dispatch8.DispatchLambda
import app.feature.ProductResponseCallbackAdapter
import app.artist.ResultHandler
import app.daltara.DaltaRaFragment
import io.reactivex.functions.Consumer

/**
 * [type] 값에 따라 [target] 으로 호출을 전달하는 공용 콜백
 */
class CallbackDispatcher constructor(private val type: Int, private val target: Any) : Consumer<Any?>, ActivityResultCallback<Any?> {
    /**
     * Type codes passed as the constructor's type. The numbers are not contiguous (8, 15 and 20
     * are unused). LIMITED_COUPON_RESULT (14) has no accept branch of its own, so in accept it
     * falls to the DispatchLambda default.
     */
    companion object {
        const val ON_ERROR = 1
        const val EXHIBITION_PRODUCT = 2
        const val EXHIBITION_TIME_SALE = 3
        const val EVENT_PAGE = 4
        const val MAIN_MD_CLICK = 5
        const val MAIN_POPUP_BOTTOM_CLICK = 6
        const val ONEONE_UPDATE = 7
        const val UP_SELL = 9
        const val CART_RATE_CHANGED = 10
        const val HOME = 11
        const val LIKE = 12
        const val ON_UP_SELL_CLOSE = 13
        const val LIMITED_COUPON_RESULT = 14
        const val ALARMS_UPDATE = 16
        const val SCROLL_UP_EVENT = 17
        const val KEY_EVENT = 18
        const val COUPON_KEY = 19
        const val ON_RECYCLER_VIEW_SCROLL_TO_TOP = 21
        const val ON_CONFIRM = 22
        const val ON_BACK_PRESS = 23
        const val USER_EVENT = 24
        const val ON_NOTICE_CLOSE = 25
        const val ACTIVITIES = 26
        const val BRANDS = 27
        const val EVENT = 28
    }

    /**
     * Each branch is only a cast plus invoke(value), with nothing returned or caught, so an
     * exception thrown by the cast or by the target propagates to whatever stream called accept.
     */
    override fun accept(value: Any?) {
        when (type) {
            ON_ERROR -> {
                val view = target as ResultHandler
                view.invoke(value)
            }
            // EXHIBITION_PRODUCT, ON_UP_SELL_CLOSE and EVENT are the codes that expect a
            // ProductResponseCallbackAdapter target.
            EXHIBITION_PRODUCT -> {
                val view = target as ProductResponseCallbackAdapter
                view.invoke(value)
            }
            EXHIBITION_TIME_SALE -> {
                val view = target as ResultHandler
                view.invoke(value)
            }
            // EVENT (28) has no branch: home.discovery3.ReviewLoader.load handles it in its success consumer.
            EVENT_PAGE -> {
                val view = target as ResultHandler
                view.invoke(value)
            }
            MAIN_MD_CLICK -> {
                val view = target as ResultHandler
                view.invoke(value)
            }
            MAIN_POPUP_BOTTOM_CLICK -> {
                val view = target as ResultHandler
                view.invoke(value)
            }
            ONEONE_UPDATE -> {
                val view = target as ResultHandler
                view.invoke(value)
            }
            UP_SELL -> {
                val view = target as ResultHandler
                view.invoke(value)
            }
            CART_RATE_CHANGED -> {
                val view = target as ResultHandler
                view.invoke(value)
            }
            HOME -> {
                val view = target as ResultHandler
                view.invoke(value)
            }
            LIKE -> {
                val view = target as ResultHandler
                    view.invoke(value)
            }
            ON_UP_SELL_CLOSE -> {
                val view = target as ProductResponseCallbackAdapter
                view.invoke(value)
            }
            ALARMS_UPDATE -> {
                val view = target as ResultHandler
                view.invoke(value)
            }
            SCROLL_UP_EVENT -> {
                val view = target as ResultHandler
                view.invoke(value)
            }
            // From here on most codes expect a DispatchLambda. The exceptions are USER_EVENT,
            // which expects a LoginCallback, and EVENT, which expects a
            // ProductResponseCallbackAdapter.
            KEY_EVENT -> {
                val view = target as DispatchLambda
                view.invoke(value)
            }
            COUPON_KEY -> {
                val view = target as DispatchLambda
                view.invoke(value)
            }
            ON_RECYCLER_VIEW_SCROLL_TO_TOP -> {
                val view = target as DispatchLambda
                view.invoke(value)
            }
            ON_CONFIRM -> {
                val view = target as DispatchLambda
                view.invoke(value)
            }
            ON_BACK_PRESS -> {
                val view = target as DispatchLambda
                view.invoke(value)
            }
            // USER_EVENT is the only code whose target must be a LoginCallback.
            USER_EVENT -> {
                val view = target as LoginCallback
                view.invoke(value)
            }
            ON_NOTICE_CLOSE -> {
                val view = target as DispatchLambda
                view.invoke(value)
            }
            ACTIVITIES -> {
                val view = target as DispatchLambda
                view.invoke(value)
            }
            BRANDS -> {
                val view = target as DispatchLambda
                view.invoke(value)
            }
            // EVENT (28) is routed here to a ProductResponseCallbackAdapter, the same target type
            // as EXHIBITION_PRODUCT.
            EVENT -> {
                val view = target as ProductResponseCallbackAdapter
                view.invoke(value)
            }
            else -> {
                // Reached by LIMITED_COUPON_RESULT (14) and by any unlisted code, for example 8 or
                // 99. An unrecognised code therefore does not fail here as long as target is a
                // DispatchLambda.
                val view = target as DispatchLambda
                view.invoke(value)
            }
        }
    }

    /**
     * Only LIMITED_COUPON_RESULT reaches the coupon fragment, and it reports true without reading
     * the result. Every other type is rejected.
     */
    override fun onActivityResult(result: Any?) {
        // Unlike accept, this has no default branch. For example, a dispatcher built with type 2
        // throws IllegalArgumentException with the message "CallbackDispatcher result type 2".
        when (type) {
            LIMITED_COUPON_RESULT -> {
                // For this code the target must be a DaltaRaFragment, and its viewModel is read
                // when the result arrives.
                val view = target as DaltaRaFragment
                // The cast only checks the result and its value is discarded. A result that is not
                // an ActivityResult, null included, throws before requestPoints runs.
                result as ActivityResult
                view.viewModel.requestPoints(true) // DorveZoViewModel (the fragment's VM): the v1 checkIdusNotification in its name
            }
            // Any other type throws: the exhibition detail screen's search result (code 300) is not handled; no file registers
            // this class as a result callback (it is built only as an Rx consumer), and that screen registers its own launcher.
            else -> throw IllegalArgumentException("CallbackDispatcher result type $type")
        }
    }
}
