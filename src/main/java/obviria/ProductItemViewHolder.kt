/*
 * View holder that binds a product item model into its data binding and reports an impression when
 * the item is mostly visible. bind casts the payload to the model, sets it and flushes pending
 * bindings. checkImpression reads the model back from the binding and sends an event with its
 * subtitle and position, so nothing is reported before bind has set a model.
 */
package obviria

import android.view.View
import app.binding2.ModelOnlyBinding2
import app.filter.ShopEvent
import listitem.ImpressionViewHolder
import dornebex.ActionViewHolderBase
import app.util3.getBoundsInWindow
import app.util3.isMostlyVisible

class ProductItemViewHolder(itemView: View) : ActionViewHolderBase(itemView), ImpressionViewHolder {
    override fun checkImpression(boundView: View) {
        // Both visibility thresholds are 0.5, measured against the given view's bounds in window
        // coordinates.
        if (itemView.isMostlyVisible(
                0.5f,
                0.5f,
                boundView.getBoundsInWindow(),
            )
        ) {
            val currentBinding: ModelOnlyBinding2? = binding as ModelOnlyBinding2?
            val model: ProductItemModel? = currentBinding?.model
            if (model != null) {
                model.eventNotifier.onEntityRemoved(
                    ShopEvent.EventTitle(
                        title = model.subtitle,
                        count = model.model.position,
                    ),
                )
            }
        }
    }

    override fun bind(position: Int, p2: Any) {
        val model: ProductItemModel? = p2 as ProductItemModel?
        val currentBinding: ModelOnlyBinding2? = binding as ModelOnlyBinding2?
        if (currentBinding != null) {
            currentBinding.setModel(model)
            // Pending bindings are applied right away, so the views show the new model before the
            // holder is displayed.
            currentBinding.executePendingBindings()
        }
    }
}
