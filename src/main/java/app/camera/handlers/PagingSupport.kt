/*
 * Adapts one target object to three callback interfaces: an Rx Consumer, an Rx Function and an
 * item-click listener for a data-source list adapter. The kind number picks the type the target is
 * cast to in accept and apply, and onItemClick ignores kind. A target of the wrong type fails the
 * cast and throws ClassCastException when the callback fires.
 */
package app.camera.handlers

import app.checkout.ResultHandler
import app.productselection.LambdaDispatcher
import app.response.ActionHandler
import io.reactivex.functions.Consumer
import ly.img.android.pesdk.ui.adapter.DataSourceInterface
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk_mobile_ui_sprite_duration.panels.SpriteDurationToolPanel

class PagingSupport(
    val kind: Int,
    val target: Any
) : Consumer<Any?>,
    io.reactivex.functions.Function<Any, Any>,
    DataSourceListAdapter.OnItemClickListener<DataSourceInterface> {

    override fun accept(p0: Any?) {
        // Kind 3 goes to ActionHandler, and kinds 1, 4 to 7, 9, 11 to 13, 16 and 17 go to
        // LambdaDispatcher. Kind 0 and any unlisted kind, such as 2 or 8, go to ResultHandler.
        when (kind) {
            0 -> ((target as ResultHandler).invoke(p0))
            1 -> ((target as LambdaDispatcher).invoke(p0))
            3 -> ((target as ActionHandler).invoke(p0))
            4 -> ((target as LambdaDispatcher).invoke(p0))
            5 -> ((target as LambdaDispatcher).invoke(p0))
            6 -> ((target as LambdaDispatcher).invoke(p0))
            7 -> ((target as LambdaDispatcher).invoke(p0))
            9 -> ((target as LambdaDispatcher).invoke(p0))
            11 -> ((target as LambdaDispatcher).invoke(p0))
            12 -> ((target as LambdaDispatcher).invoke(p0))
            13 -> ((target as LambdaDispatcher).invoke(p0))
            16 -> ((target as LambdaDispatcher).invoke(p0))
            17 -> ((target as LambdaDispatcher).invoke(p0))
            else -> ((target as ResultHandler).invoke(p0))
        }
    }

    /**
     * Kind 2 maps through LambdaDispatcher. Any other kind needs a list-mapping function target.
     */
    override fun apply(p0: Any): Any {
        when (kind) {
            2 -> {
                return (target as LambdaDispatcher).invoke(p0) as Any
            }
            else -> {
                return (target as (Any?) -> Any?).invoke(p0) as Any
            }
        }
    }

    /**
     * Forwards the clicked data source to the panel's onQuickOptionClick, whatever kind holds.
     */
    override fun onItemClick(dataSource: DataSourceInterface) {
        (target as SpriteDurationToolPanel).onQuickOptionClick(dataSource)
    }
}
