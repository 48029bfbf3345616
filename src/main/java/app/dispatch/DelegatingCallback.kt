package app.dispatch

import android.app.Activity
import animation.MapperFunction
import app.di.ResultForwarder
import app.message2.AbstractErrorCallAdapterFactory
import app.message2.MessageListAdapter
import app.response.PhotoSaveObserver
import intent.sender.ActivityResult
import androidx.activity.result.ActivityResultCallback
import handlers.Callback

/**
 * Callback that forwards to [target]; [kind] selects how the target is cast
 * and called for the consumer and function entry points.
 */
class DelegatingCallback(val kind: Int, val target: Any?) :
    io.reactivex.functions.Consumer<Any?>, io.reactivex.functions.Action, io.reactivex.functions.Function<Any, Any>, ActivityResultCallback<Any?>, io.reactivex.functions.Function3<Any, Any, Any, Any> {
    /**
     * Dispatch is keyed only on kind: a kind whose target is not the expected type fails with
     * ClassCastException, and kinds not listed fall through to SwitchLambda.
     */
    override fun accept(value: Any?) {
        when (kind) {
            0 -> (target as (Any?) -> Any?).invoke(value)
            1 -> (target as ResultForwarder).invoke(value)
            4 -> (target as (Any?) -> Any?).invoke(value)
            5 -> (target as (Any?) -> Any?).invoke(value)
            7 -> (target as (Any?) -> Any?).invoke(value)
            3 -> (target as (Any?) -> Any?).invoke(value)
            11 -> (target as (Any?) -> Any?).invoke(value)
            12 -> (target as Callback).invoke(value)
            14 -> (target as (Any?) -> Any?).invoke(value)
            15 -> (target as (Any?) -> Any?).invoke(value)
            16 -> (target as (Any?) -> Any?).invoke(value)
            17 -> (target as (Any?) -> Any?).invoke(value)
            18 -> (target as (Any?) -> Any?).invoke(value)
            19 -> (target as (Any?) -> Any?).invoke(value)
            22 -> (target as (Any?) -> Any?).invoke(value)
            23 -> (target as (Any?) -> Any?).invoke(value)
            24 -> (target as (Any?) -> Any?).invoke(value)
            25 -> (target as (Any?) -> Any?).invoke(value)
            26 -> (target as (Any?) -> Any?).invoke(value)
            28 -> (target as (Any?) -> Any?).invoke(value)
            // Kind 10 pushes the value into clickSubject, so the value must be a Boolean;
            // anything else fails the cast.
            10 -> (target as MessageListAdapter).clickSubject.onNext(value as Boolean)
            else -> (target as (Any?) -> Any?).invoke(value)
        }
    }

    override fun apply(value: Any): Any? = when (kind) {
        8 -> (target as MapperFunction).invoke(value)
        // Kind 9 converts the Throwable and wraps the result through io.reactivex.Single.error; other
        // kinds pass the value to DelegatingFunction unchanged.
        9 -> io.reactivex.Single.error<Any>((target as AbstractErrorCallAdapterFactory.AbstractErrorCallAdapter).mapError(value as Throwable))
        else -> (target as (Any?) -> Any).invoke(value)
    }
    override fun onActivityResult(result: Any?) {
        target as Activity // ReviewDetailActivity: only setResult/finish
        result as ActivityResult

        // Only RESULT_OK closes the screen, and it passes RESULT_OK on to the caller; any other
        // result code leaves the activity open.
        if (result.resultCode == Activity.RESULT_OK) {
            target.setResult(Activity.RESULT_OK)
            target.finish()
        }
    }

    override fun run() {
        target as PhotoSaveObserver
        target.run()
    }

    override fun apply(a: Any, b: Any, c: Any): Any {
        return (target as (Any?, Any?, Any?) -> Any).invoke(a, b, c)
    }
}
