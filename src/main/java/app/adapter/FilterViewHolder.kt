/*
 * Binds list rows of several item kinds. bind picks a typed overload from viewType, and each
 * overload casts the shared binding to the generated class it expects before pushing the item in.
 * If the binding is another class, the safe cast gives null and the row stays as it was, so each
 * holder needs a layout whose binding matches its viewType. Type 0 serves both plain price rows
 * and selectable items, and tells them apart by the item's runtime class.
 */
package app.adapter

import android.view.View
import app.binding2.DualImageBinding
import app.binding2.FlowTagsBinding
import app.binding2.FrameTextBinding5
import app.binding2.ItemTextPairBinding
import app.binding2.ModelBinding3
import app.binding2.OptionBinding
import app.binding2.ProductReviewBinding
import app.binding2.ProgressTextBinding
import app.binding2.SelectableItemBinding3
import app.listitem3.AnniversaryCard
import app.labelvalue.LabelValue
import app.product.group.ProductGroup
import recommendation.list.RecommendationProductItem
import app.review.image.ReviewImageItem
import app.ui.list2.BindingViewHolder
import app.delivery.DeliveryGraphItemViewModel
import catalog.CatalogItem
import kr.zalnobex.me.idus.common.widget.chipgroup.badge.BadgeLayout
import ui.state.SelectableItem as StateSelectableItem
import pricerow.PriceRowUi
import android.widget.TextView
import kr.zalnobex.me.idus.R

class FilterViewHolder(val viewType: Int, view: View) : BindingViewHolder<Any, androidx.databinding.ViewDataBinding>(view) {

    /**
     * The item casts are unchecked, so an item that doesn't match its viewType's case throws
     * ClassCastException. For example, viewType 3 given a CatalogItem throws.
     */
    override fun bind(position: Int, item: Any) {
        when (viewType) {
            // A PriceRowUi takes the findViewById path, and anything else must be a
            // StateSelectableItem.
            TYPE_NONE -> if (item is PriceRowUi) bind(item) else bindSelectable(item as StateSelectableItem)
            1 -> bind(item as RecommendationProductItem)
            2 -> bind(item as ReviewImageItem)
            3 -> bind(item as ProductGroup)
            4 -> bind(item as AnniversaryCard)
            5 -> bind(item as LabelValue)
            6 -> bind(item as CatalogItem)
            7 -> bind(item as StateSelectableItem)
            else -> bind(item as DeliveryGraphItemViewModel)
        }
    }

    companion object {
        /**
         * The other cases use the literals 1 to 7, and any value outside 0..7 falls to the
         * delivery graph case.
         */
        const val TYPE_NONE = 0
    }
}

private fun FilterViewHolder.bind(item: RecommendationProductItem) {
    val model = item.item

    (binding as? ProductReviewBinding)?.run {
        // Recycled holders keep their old child views, so badges from the previous item are
        // cleared here. Otherwise they would pile up on every rebind.
        tagLayout.removeAllViews()

        // Adds one BadgeLayout per badge, in list order. For example, three badges give three
        // child views.
        model.badges.map { badge ->
            BadgeLayout(tagLayout.context)
                .apply { setData(badge) }
                .also { tagLayout.addView(it) }
        }

        setItem(model)
        // Flushes the binding at once rather than on the next frame, so a recycled row shows the
        // new item before it is drawn.
        executePendingBindings()
    }
}

/** A payment row of the sent gift card detail (layout_sent_gift_card_detail_payment_item, a plain layout). */
private fun FilterViewHolder.bind(item: PriceRowUi) {
    // Each lookup is null-safe, so a layout missing one of these ids skips that field instead of
    // throwing.
    itemView.findViewById<TextView>(R.id.tv_left)?.text = item.left
    itemView.findViewById<TextView>(R.id.tv_right)?.text = item.right
    itemView.findViewById<View>(R.id.divider)?.visibility = if (item.hasDivider) View.VISIBLE else View.GONE
}

private fun FilterViewHolder.bindSelectable(item: StateSelectableItem) { // the generated SelectableItemBinding3 binds a SelectableItem (was PaymentPriceItemViewModel)
    (binding as? SelectableItemBinding3)?.run {
        this.item = item
        executePendingBindings()
    }
}

private fun FilterViewHolder.bind(item: ReviewImageItem) {
    (binding as? DualImageBinding)?.run {
        setItem(item)
        executePendingBindings()
    }
}

fun FilterViewHolder.bind(item: ProductGroup) {
    (binding as? FlowTagsBinding)?.run {
        // Rebinding an equal ProductGroup is skipped, so no pending bindings run for it.
        if (viewModel != item) {
            viewModel = item
            executePendingBindings()
        }
    }
}

fun FilterViewHolder.bind(item: AnniversaryCard) {
    (binding as? FrameTextBinding5)?.run {
        setItem(item)
        executePendingBindings()
    }
}

fun FilterViewHolder.bind(item: LabelValue) {
    (binding as? ItemTextPairBinding)?.run {
        this.textPairModel = item
    }
}

fun FilterViewHolder.bind(item: CatalogItem) {
    (binding as? OptionBinding)?.run {
        option = item
        executePendingBindings()
    }
}

fun FilterViewHolder.bind(item: StateSelectableItem) {
    (binding as? ModelBinding3)?.run {
        viewModel = item
        executePendingBindings()
    }
}

fun FilterViewHolder.bind(item: DeliveryGraphItemViewModel) {
    (binding as? ProgressTextBinding)?.run {
        // The model is set only when it differs, but pending bindings are flushed every time.
        if (model != item) {
            model = item
        }
        executePendingBindings()
    }
}
