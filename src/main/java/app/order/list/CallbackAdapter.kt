package app.order.list

import app.api.holders.CallbackDispatcher
import app.callbacks.DispatchLambda
import app.callbacks.MultiLambda
import app.dispatch.MultiCaseLambda
import app.feed.home.ResultDispatcher
import app.util.Result2
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.util.ListenerSet
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import kotlin.Function0

// Shared callback object; [kind] selects how [target] is invoked.
class CallbackAdapter(val kind: Int, val target: Any?) :
    Consumer<Any?>,
    ListenerSet.Event<Any>,
    LinkInteractionListener,
    Action,
    Function<Any, Any?>,
    SynchronizationGuard.CriticalSection<Any?> {

    /**
     * Only kinds listed here pick a target type; any other kind casts target to
     * CallbackDispatcher, so a wrong pairing fails with ClassCastException at call time.
     */
    override fun accept(p1: Any?) {
        when (kind) {
            0 -> (target as ResponseMapper).invoke(p1)
            1 -> (target as ResponseMapper).invoke(p1)
            2 -> (target as DispatchLambda).invoke(p1)
            3 -> (target as DispatchLambda).invoke(p1)
            6 -> (target as DispatchLambda).invoke(p1)
            7 -> (target as DispatchLambda).invoke(p1)
            8 -> (target as CallbackDispatcher).invoke(p1)
            9 -> (target as CallbackDispatcher).invoke(p1)
            13 -> (target as CallbackDispatcher).invoke(p1)
            14 -> (target as CallbackDispatcher).invoke(p1)
            15 -> (target as MultiLambda).invoke(p1)
            // 16: not handled here; app.apirequests.ItemLoader's error consumer calls its ResponseMapper itself.
            17 -> (target as CallbackDispatcher).invoke(p1)
            18 -> (target as CallbackDispatcher).invoke(p1)
            20 -> (target as CallbackDispatcher).invoke(p1)
            23 -> (target as CallbackDispatcher).invoke(p1)
            24 -> (target as CallbackDispatcher).invoke(p1)
            25 -> (target as ResponseMapper).invoke(p1)
            26 -> (target as CallbackDispatcher).invoke(p1)
            27 -> (target as CallbackDispatcher).invoke(p1)
            28 -> (target as ResponseMapper).invoke(p1)
            else -> (target as CallbackDispatcher).invoke(p1)
        }
    }

    /**
     * Ignores the clicked span argument; target must be a no-argument function.
     */
    override fun onClick(link: LinkAnnotation): Unit {
        (target as Function0<*>).invoke()
    }

    /**
     * Hands the same target playback parameters to every listener the set passes in.
     */
    override fun invoke(listener: Any) {
        (listener as Player.Listener).onPlaybackParametersChanged(target as PlaybackParameters)
    }

    /**
     * Kinds 12 and 21 have their own target types; every other kind expects a one-argument function.
     */
    override fun apply(t: Any): Any? {
        return when (kind) {
            12 -> {
                (target as MultiLambda).invoke(t)
            }
            21 -> {
                (target as MultiCaseLambda).invoke(t)
            }
            else -> {
                (target as (Any?) -> Any?).invoke(t)
            }
        }
    }

    /**
     * Schedules each active context loaded from the store with the value 1 (the work initializer's
     * public step for it); the result is always null.
     */
    override fun execute(): Any? {
        val __outer = target as WorkInitializer
        __outer.ensureContextsScheduled()
        return null
    }

    override fun run() {
        (target as ResultDispatcher).invoke(Result2.Success(Unit))
    }
}
