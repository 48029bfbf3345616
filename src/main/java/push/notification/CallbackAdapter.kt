/*
 * Adapters that turn callbacks from Rx, Play services tasks, DiffUtil and the camera capture
 * pipeline into the shape another API expects. Most keep only what they receive at construction
 * and hold no state between calls. ScreenFlashResolver is the exception: it publishes its
 * completer through a shared AtomicReference, so other code holding that reference can finish the
 * future later.
 */
package push.notification

import android.util.Pair
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.recyclerview.widget.DiffUtil
import animation.TokenCallback
import app.camera.api.AsyncTransform
import app.camera.api.ImmediateFutures
import app.camera2.CaptureSession
import app.camera2.ScreenFlashCompleter
import app.dispatch8.DispatchLambda
import app.logging2.AppLog
import app.recycler.ReactiveAdapter
import app.reporting2.DeviceEventReporter
import co.ab180.airbridge.Airbridge
import concurrent.ListenableFuture
import io.reactivex.Completable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.util.concurrent.atomic.AtomicReference
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.OnCompleteListener

/** Forwards every received value to [function]. */
class CallbackAdapter(private val function: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(o: Any?) {
        function.invoke(o)
    }
}

/** Publishes a fetched FCM token, or logs why none could be fetched. */
class PushTokenListener(private val reporter: DeviceEventReporter) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful()) {
            val token = task.getResult()
            AppLog.logInfo("fcmToken received")
            // token!! throws if the task succeeded but produced a null result.
            Airbridge.registerPushToken(token!!)
            // postValue allows this callback to run off the main thread; observers of
            // PushTokenHolder receive the token on the main thread.
            PushTokenHolder.tokenLiveData.postValue(token)
            reporter.sendEvent(token, TokenCallback(11))
            return
        }
        val error = task.getException()
        // A failed task that carries no exception still logs a generic error.
        AppLog.logError(error ?: Exception("Get FCM token failed"))
    }
}

/** Replaces the held items with the new list and dispatches the diff, if an adapter is attached. */
class DiffResultApplier(private val state: ReactiveAdapter.DiffState) :
    Function<Pair<DiffUtil.DiffResult, MutableList<Any?>>, Completable> {
    override fun apply(pair: Pair<DiffUtil.DiffResult, MutableList<Any?>>): Completable {
        val items = state.items
        // Without an attached adapter nothing is replaced, and the incoming list is left as it
        // was.
        if (state.adapter != null) {
            items.clear()
            items.addAll(pair.second)
            // The count is updated before dispatching so adapter callbacks triggered by the diff
            // already see the new size.
            state.itemCount = items.size
            // The incoming list is emptied after its items are copied, so callers must not reuse
            // it.
            pair.second.clear()
            pair.first.dispatchUpdatesTo(state.adapter)
        }
        return Completable.complete()
    }
}

class ScreenFlashResolver(private val completerRef: AtomicReference<ScreenFlashCompleter>) :
    CallbackToFutureAdapter.Resolver<Any?> {
    /**
     * The returned string only serves as the future's debug label.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        completerRef.set(ScreenFlashCompleter(completer))
        return "OnScreenFlashUiApplied"
    }
}

/** Waits for the flash control only when the step needs the flash; otherwise completes at once. */
class FlashStepFunction(private val step: CaptureSession.FlashStep) : AsyncTransform<Void?, Any?> {
    override fun apply(input: Void?): ListenableFuture<Any?> {
        if (step.isFlashRequired) {
            val flashControl = step.session.flashControl
            return CallbackToFutureAdapter.getFuture(DispatchLambda(17, flashControl))
        }
        return ImmediateFutures.Success.NULL_FUTURE
    }
}
