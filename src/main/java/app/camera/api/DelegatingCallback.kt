/*
 * Adapts one target object to several callback interfaces, casting target to whatever type the
 * method and kind expect. accept and apply forward to dispatcher or mapper callables. register
 * defers listeners on a DeferredRegistry, attachCompleter hooks a future's completer into camera,
 * session or precapture work, and then copies an AsyncResult into a ResultSource. A mismatched
 * kind and target fails at the cast with a ClassCastException.
 */
package app.camera.api

import app.camera2.CaptureSession
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.api.holders.CallbackForwarder
import app.callbacks.CompletableMapper
import app.camera.handlers.LambdaDispatcher
import app.collect.DialogUtils
import app.common.EmptyResult
import app.listeners.DisabledRegistry
import app.listeners.Listener
import app.listeners.ListenerRegistry
import app.registry.DeferredRegistry
import app.runnables.IndexedRunnable
import app.survey.ResultMapper
import app.tasks.AsyncResult
import app.tasks.ResultCallback
import app.tasks.ResultSource
import app.dispatch2.ShowTabRunnable
import capture.CameraControl
import capture.PrecaptureControl
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// Shared adapter for several callback interfaces; `kind` selects the target type and action.
class DelegatingCallback(
    val kind: Int,
    val target: Any,
) : Consumer<Any?>,
    ListenerRegistry,
    Function<Any, Any>,
    CallbackToFutureAdapter.Resolver<Any?>,
    ResultCallback {

    /**
     * Under the registry's lock the listener is always registered with the current source, and it
     * is also queued in pendingListeners while that source is a DisabledRegistry.
     */
    override fun register(listener: Listener) {
        val registry = target as DeferredRegistry
        synchronized(registry) {
            if (registry.source is DisabledRegistry) {
                registry.pendingListeners.add(listener)
            }
            registry.source.register(listener)
        }
    }

    /**
     * Kinds 0 to 6 forward to a CallbackForwarder, kinds 13 and 25 forward to a ResultMapper, and
     * every other kind forwards to a LambdaDispatcher.
     */
    override fun accept(p0: Any?) {
        when (kind) {
            0, 1, 2, 3, 4, 5, 6 -> {
                target as CallbackForwarder
                target.invoke(p0)
            }

            7,11,12,14,19,21,22,23 -> {
                target as LambdaDispatcher
                target.invoke(p0)
            }

            13, 25 -> {
                target as ResultMapper
                target.invoke(p0)
            }

            else -> {
                target as LambdaDispatcher
                target.invoke(p0)
            }
        }
    }

    /**
     * Kinds 9 and 20 require a SingleSource result, kind 10 requires an EmptyResult from a
     * LambdaDispatcher, and all other kinds require a CompletableSource.
     */
    override fun apply(p0: Any): Any = when (kind) {
        9, 20 -> {
            target as CompletableMapper
            target.invoke(p0) as io.reactivex.SingleSource<*>
        }

        10 -> {
            target as LambdaDispatcher
            target.invoke(p0) as EmptyResult
        }

        else -> {
            target as CompletableMapper
            target.invoke(p0) as io.reactivex.CompletableSource
        }
    }

    /**
     * Kind 15 posts IndexedRunnable on the control's executor, and every kind other than 15 and 16
     * posts ShowTabRunnable on the precapture executor. The returned string serves as the future's
     * label.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any = when (kind) {
        15 -> {
            val control = target as CameraControl
            control.executor.execute(IndexedRunnable(control, 5, completer))
            "updateSessionConfigAsync"
        }

        16 -> {
            val session = target as CaptureSession
            synchronized(session.sessionLock) {
                // Only one release completer may be pending per session; attaching a second one
                // makes checkState throw IllegalStateException.
                androidx.core.util.Preconditions.checkState(session.releaseCompleter == null, "Release completer expected to be null")
                @Suppress("UNCHECKED_CAST")
                session.releaseCompleter = completer as CallbackToFutureAdapter.Completer<Void>
                "Release[session=" + session + "]"
            }
        }

        else -> {
            val precapture = target as PrecaptureControl
            precapture.executor.execute(ShowTabRunnable(precapture, 17, completer))
            "triggerAePrecapture"
        }
    }

    /**
     * A successful task sets its result, while a failed task sets its exception only when that
     * exception is non-null. The method always returns null.
     */
    override fun then(task: AsyncResult): Any? {
        (target as ResultSource).let {
            if (task.isSuccessful()) it.setResult(task.getResult())
            else if (task.getException() != null) it.setException(task.getException()!!)
        }
        return null
    }
}
