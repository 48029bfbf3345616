/*
 * Adapts one stored target to six callback interfaces: RxJava Consumer, BiFunction and Action, an
 * activity result callback, a Media3 listener event and a photo editor item click listener. The
 * constructor fixes both the integer kind and the target, and nothing changes afterwards. Each
 * callback casts the target to the shape it needs and forwards its input, so a wrong pairing of
 * kind, target and callback fails with a ClassCastException when the callback fires.
 */
package app.ui.creditcard

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.media3.common.Player
import app.dplus.bottomsheet.DplusBottomSheetViewModel
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import app.util.Result2
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import kr.zalnobex.me.idus.presentation.fenvatro.FenvaTroActivity
import ly.img.android.pesdk.ui.adapter.DataSourceInterface
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.panels.LegacyTextDesignToolPanel
import ly.img.android.pesdk.ui.panels.item.ColorItem

/**
 * Serves several callback interfaces at once; [kind] picks what is done with [target].
 */
@Suppress("UNCHECKED_CAST")
class CallbackDispatcher(
    val kind: Int,
    val target: Any,
) : ActivityResultCallback<Any?>,
    BiFunction<Any, Any, Any>,
    ListenerSet.Event<Player.Listener>,
    Consumer<Any>,
    Action,
    DataSourceListAdapter.OnItemClickListener<DataSourceInterface> {

    /**
     * Every branch, else included, casts the target to a one-argument function and calls it with
     * the value, so the kind does not change the outcome here; the function's return value is
     * dropped.
     */
    override fun accept(value: Any) {
        when (kind) {
            5 -> (target as (Any) -> Any?)(value)
            7 -> (target as (Any) -> Any?)(value)
            10 -> (target as (Any) -> Any?)(value)
            11 -> (target as (Any) -> Any?)(value)
            13 -> (target as (Any) -> Any?)(value)
            14 -> (target as (Any) -> Any?)(value)
            15 -> (target as (Any) -> Any?)(value)
            16 -> (target as (Any) -> Any?)(value)
            17 -> (target as (Any) -> Any?)(value)
            18 -> (target as (Any) -> Any?)(value)
            19 -> (target as (Any) -> Any?)(value)
            20 -> (target as (Any) -> Any?)(value)
            21 -> (target as (Any) -> Any?)(value)
            23 -> (target as (Any) -> Any?)(value)
            24 -> (target as (Any) -> Any?)(value)
            25 -> (target as (Any) -> Any?)(value)
            26 -> (target as (Any) -> Any?)(value)
            27 -> (target as (Any) -> Any?)(value)
            28 -> (target as (Any) -> Any?)(value)
            else -> (target as (Any) -> Any?)(value)
        }
    }

    /**
     * The kind is not read: the target must be a two-argument function, and its result goes back
     * to the Rx operator that called apply.
     */
    override fun apply(p0: Any, p1: Any): Any {
        return (target as (Any, Any) -> Any)(p0, p1)
    }

    /**
     * Kind 0 expects an ActivityResult and a target that supplies a view model; every other kind
     * expects a Boolean result and a FenvaTroActivity target.
     */
    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> { // DPlusJoinBottomSheet
                // The target is called only when a result arrives, so the sheet's lazy view model
                // is built at that point if nothing has read it yet.
                val sheetViewModel = target as () -> DplusBottomSheetViewModel // the sheet's own view model, read at result time
                val activityResult = result as ActivityResult
                // -1 is Activity.RESULT_OK. A cancelled result, or data without the extra, leaves
                // the query unchanged.
                if (activityResult.resultCode == -1) {
                    activityResult.data?.getStringExtra("RESULT_CARD_NAME")?.let { cardName ->
                        sheetViewModel().queryFlow.value = cardName
                    }
                }
            }
            else -> { // FenvaTroActivity
                val activity = target as FenvaTroActivity
                // A result that is not a Boolean throws here; true leads to the file chooser and
                // false to the permission dialog.
                val isGranted = result as Boolean
                if (isGranted) {
                    activity.openFileChooser()
                } else {
                    activity.showPermissionDialog()
                }
            }
        }
    }

    /**
     * The kind is ignored. The target is always passed on as the cues object to the listener's onCues.
     */
    override fun invoke(listener: Player.Listener) {
        val cues = target as CueGroup
        listener.onCues(cues)
    }

    /**
     * Only kind 8 acts, applying the clicked item as a ColorItem to the panel target; if that item
     * is not a ColorItem, the cast throws.
     */
    override fun onItemClick(dsi: DataSourceInterface) {
        when (kind) {
            8 -> LegacyTextDesignToolPanel.applySelectedColor(target as LegacyTextDesignToolPanel, dsi as ColorItem)
            // Other kinds (the photo editor's own OverlayToolPanel item-click lambda): not handled.
            else -> Unit
        }
    }

    /**
     * Every kind turns the completion into a call of the target with a Result2.Success holding
     * Unit.
     */
    override fun run() {
        when (kind) {
            6 -> (target as (Any) -> Any?)(Result2.Success(Unit))
            12 -> (target as (Any) -> Any?)(Result2.Success(Unit))
            else -> (target as (Any) -> Any?)(Result2.Success(Unit))
        }
    }
}
