package app.camera2.futures

import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.camera.core.impl.utils.futures.Futures
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.camera2.CapturePipeline
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Resolves a future with the result of [source]'s future, or with null once [timeoutMillis] have
 * passed on [scheduler] without one; the source future is then cancelled.
 */
class TimeoutResolver(
    private val source: CapturePipeline.ResultCompleter,
    private val scheduler: ScheduledExecutorService,
    private val timeoutMillis: Long,
) : CallbackToFutureAdapter.Resolver<Any?> {
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        @Suppress("UNCHECKED_CAST")
        val future = source.future as ListenableFuture<Any?>
        Futures.propagate(future, completer)
        val timeout = scheduler.schedule({
            completer.set(null)
            future.cancel(true)
        }, timeoutMillis, TimeUnit.MILLISECONDS)
        // A result before the timeout stops the timer.
        future.addListener({ timeout.cancel(true) }, CameraXExecutors.directExecutor())
        return "TimeoutFuture[$future]"
    }
}
