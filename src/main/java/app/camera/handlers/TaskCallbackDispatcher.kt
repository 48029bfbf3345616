package app.camera.handlers

import android.util.Pair
import androidx.camera.camera2.internal.Camera2CameraImpl
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.recyclerview.widget.DiffUtil
import app.camera2.CapturePipeline
import app.home.dispatch.ResultDispatcher
import app.observer.DispatchingCallback
import app.recycler.ItemDiffCallback
import app.recycler.ReactiveAdapter
import app.trial.campaign.SwitchLambda
import app.util.Result2 as Result
import feed.content.FeedContentsNoArtistMapper
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function3
import java.util.concurrent.RejectedExecutionException

/**
 * Forwards Rx, future and camera callbacks to [target]; [kind] selects the branch.
 */
class TaskCallbackDispatcher(
    val kind: Int,
    val target: Any
) : Consumer<Any?>,
    androidx.media3.exoplayer.source.k_2.a_2,
    io.reactivex.functions.Function<Any?, Any?>,
    CallbackToFutureAdapter.Resolver<Any?>,
    Action,
    Function3<Any, Any, Any, Any> {

    /**
     * The target's type must match kind, or this fails with ClassCastException. Unlisted kinds,
     * such as 3 or 12, go to ResultDispatcher.
     */
    override fun accept(p0: Any?) {
        when (kind) {
            0 -> ((target as SwitchLambda).invoke(p0))
            1 -> ((target as SwitchLambda).invoke(p0))
            2 -> ((target as SwitchLambda).invoke(p0))
            4 -> ((target as SwitchLambda).invoke(p0))
            5 -> ((target as SwitchLambda).invoke(p0))
            6 -> ((target as (Any?) -> Any?).invoke(p0))
            7 -> ((target as SwitchLambda).invoke(p0))
            8 -> ((target as SwitchLambda).invoke(p0))
            9 -> ((target as SwitchLambda).invoke(p0))
            10 -> ((target as ResultDispatcher).invoke(p0))
            11 -> ((target as ResultDispatcher).invoke(p0))
            16 -> ((target as ResultDispatcher).invoke(p0))
            17 -> ((target as ResultDispatcher).invoke(p0))
            19 -> ((target as ResultDispatcher).invoke(p0))
            else -> ((target as ResultDispatcher).invoke(p0))
        }
    }

    /**
     * Diffs the adapter's current items against the new list, which may be null.
     */
    override fun apply(obj0: Any?): Any {
        val adapterState = target as ReactiveAdapter.AdapterDiffCallback
        val list = obj0 as List<*>?
        // The diff is computed against a snapshot taken while holding the adapter state's lock.
        val diffResult = synchronized(adapterState) {
            val snapshot = ArrayList(adapterState.items)
            DiffUtil.calculateDiff(ItemDiffCallback(adapterState, snapshot, list))
        }
        // Pairs the diff with the list it was computed from, so both are applied together.
        return io.reactivex.Observable.just(Pair.create(diffResult, list))
    }

    override fun apply(p0: Any, p1: Any, p2: Any): Any {
        return (target as FeedContentsNoArtistMapper).invoke(p0, p1, p2)
    }

    /**
     * Returns a tag naming the operation. Each branch must make sure the completer is eventually
     * resolved.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        when (kind) {
            13 -> {
                val camera = target as Camera2CameraImpl
                val tag = "isMeteringRepeatingAttached"
                // try/catch is only needed for Executor.execute RejectedExecutionException
                try {
                    // The posted task gets the completer and resolves it on the camera executor.
                    camera.c.execute(androidx.fragment.app.h_2(camera, 13, completer))
                } catch (e: RejectedExecutionException) {
                    // If the executor has shut down, the future fails instead of staying pending
                    // forever.
                    completer.setException(
                        RuntimeException(
                            "Unable to check if MeteringRepeating is attached. Camera executor shut down."
                        )
                    )
                }
                return tag
            }
            14 -> {
                (target as CapturePipeline.FlashSurfaceHolder).completer = completer
                return "waitFor3AResult"
            }
            else -> {
                (target as CapturePipeline.TorchTask)
                    .cameraControl.torchControl.enableTorch(completer, true)
                return "TorchOn"
            }
        }
    }

    /**
     * An Action carries no value, so completion is reported as Result.Success(Unit).
     */
    override fun run() {
        (target as DispatchingCallback).invoke(
            Result.Success(Unit)
        )
    }
}
