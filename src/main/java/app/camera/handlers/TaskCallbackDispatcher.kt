/*
 * Lets one object act as an Rx Consumer, Function, Function3 or Action by casting a stored target
 * to the type each call needs. Only accept reads kind, while the list-diff apply, the three-list
 * apply and run each assume one fixed target type. The diff apply turns a new list into an
 * Observable that emits the DiffUtil result paired with that list.
 */
package app.camera.handlers

import android.util.Pair
import androidx.recyclerview.widget.DiffUtil
import app.home.dispatch.ResultDispatcher
import app.observer.DispatchingCallback
import app.recycler.ItemDiffCallback
import app.recycler.ReactiveAdapter
import app.trial.campaign.SwitchLambda
import app.util.Result2 as Result
import feed.content.FeedContentsNoArtistMapper
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.feed.FeedInfo
import kr.zalnobex.me.idus.api.model.magazine.MagazineItem
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function3

/**
 * Forwards Rx callbacks to [target]; [kind] selects the branch.
 */
class TaskCallbackDispatcher(
    val kind: Int,
    val target: Any
) : Consumer<Any?>,
    io.reactivex.functions.Function<Any?, Any?>,
    Action,
    Function3<Any, Any, Any, Any> {

    override fun accept(p0: Any?) {
        // Kinds 0 to 2, 4, 5 and 7 to 9 go to SwitchLambda, and kind 6 goes to a plain function.
        // Kinds 10, 11, 16, 17, 19 and any other kind go to ResultDispatcher.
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

    override fun apply(obj0: Any): Any {
        val adapterState = target as ReactiveAdapter.AdapterDiffCallback
        val list = obj0 as List<*>?
        // The diff is computed against a snapshot taken while holding the adapter state's lock.
        val diffResult = synchronized(adapterState) {
            // Copying items means the diff compares the new list against a fixed old list rather
            // than the live collection.
            val snapshot = ArrayList(adapterState.items)
            DiffUtil.calculateDiff(ItemDiffCallback(adapterState, snapshot, list))
        }
        // Wrapping the pair in a one-item Observable lets this apply serve in an operator that
        // expects an Observable for each input.
        return io.reactivex.Observable.just(Pair.create(diffResult, list))
    }

    /**
     * As a Function3, this combines three sources, two FeedInfo item lists and then one
     * MagazineItem list, into the mapper's output.
     */
    override fun apply(p0: Any, p1: Any, p2: Any): Any {
        return (target as FeedContentsNoArtistMapper).invoke(p0 as Items<FeedInfo>, p1 as Items<FeedInfo>, p2 as Items<MagazineItem>)
    }

    /**
     * Completion without a value is reported to the callback as a successful Result carrying Unit.
     */
    override fun run() {
        (target as DispatchingCallback).invoke(
            Result.Success(Unit)
        )
    }
}
