/*
 * Adapts one object to four callback interfaces (RxJava Consumer, Function and Action, and
 * AndroidX ActivityResultCallback), with kind choosing how target is cast and invoked. Callers
 * pair a kind with a target of the matching type, and whichever interface method then fires
 * switches on kind. A mismatched pair fails with ClassCastException only when the callback runs,
 * not at construction.
 */
package app.zalnotra.api

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import animation.ProductListLambda
import app.callbacks.CategoryResultMapper
import app.gift.shop.TaggedResponseHandler
import app.home.dispatch.ResultDispatcher
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kr.zalnobex.me.idus.presentation.login.content.signup.view.SignUpFragment
import app.util.Result2
import app.review.event.MyReviewChanged
import app.review.writable.WritableReviewFragment

class DelegatingCallback(val kind: Int, val target: Any?) : Consumer<Any?>,
    ActivityResultCallback<Any?>, Function<Any, Any>, Action {

    /**
     * Kinds 2 and 22, and any kind not listed, expect a CategoryResultMapper; kind 6 expects a
     * plain Kotlin function; the other listed kinds expect a TaggedResponseHandler. For example,
     * kind 5 reaches the else branch, so its target must be a CategoryResultMapper.
     */
    override fun accept(p0: Any?) {
        when (kind) {
            2 -> (target as CategoryResultMapper).invoke(p0)
            3 -> (target as TaggedResponseHandler).invoke(p0)
            4 -> (target as TaggedResponseHandler).invoke(p0)
            10 -> (target as TaggedResponseHandler).invoke(p0)
            // 11: not handled here: app.apirequests.ItemLoader's result consumer calls its CategoryResultMapper itself.
            12 -> (target as TaggedResponseHandler).invoke(p0)
            14 -> (target as TaggedResponseHandler).invoke(p0)
            15 -> (target as TaggedResponseHandler).invoke(p0)
            16 -> (target as TaggedResponseHandler).invoke(p0)
            17 -> (target as TaggedResponseHandler).invoke(p0)
            // Kinds 21 and 27 (a LanteVik response handler's): nothing builds them.
            18 -> (target as TaggedResponseHandler).invoke(p0)
            22 -> (target as CategoryResultMapper).invoke(p0)
            20 -> (target as TaggedResponseHandler).invoke(p0)
            0 -> (target as TaggedResponseHandler).invoke(p0)
            1 -> (target as TaggedResponseHandler).invoke(p0)
            6 -> (target as (Any?) -> Any?).invoke(p0)
            else -> (target as CategoryResultMapper).invoke(p0)
        }
    }

    /**
     * Kinds 9 and 19 pass the value to a ProductListLambda and cast its result to MaybeSource or
     * SingleSource, so that lambda must return the matching type; any other kind throws
     * IllegalArgumentException.
     */
    override fun apply(p0: Any): Any {
        when (kind) {
            9 -> {
                return (target as ProductListLambda).invoke(p0) as io.reactivex.MaybeSource<*>
            }
            19 -> {
                return (target as ProductListLambda).invoke(p0) as io.reactivex.SingleSource<*>
            }
            // Other kinds (a cart response handler's): nothing builds them.
            else -> throw IllegalArgumentException("kind $kind")
        }
    }

    /**
     * Kind 13 finishes the host activity only on result code 231, and does nothing if the fragment
     * has no activity; any other kind posts MyReviewChanged on RESULT_OK.
     */
    override fun onActivityResult(p0: Any?) {
        when (kind) {
            13 -> {
                val fragment = target as SignUpFragment
                val result = p0 as ActivityResult
                if (result.resultCode == 231) {
                    fragment.activity?.finish()
                }

            }
            // Kind 8 (the gift-card checkout's phone result): nothing builds it.
            else -> {
                val writableReviewFragment = target as WritableReviewFragment
                val result = p0 as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    writableReviewFragment.parentViewModel.post(MyReviewChanged)
                }
            }
        }
    }

    /**
     * Ignores kind: every completion reports Success(Unit).
     */
    override fun run() {
        (target as ResultDispatcher).invoke(Result2.Success(Unit))
    }
}
