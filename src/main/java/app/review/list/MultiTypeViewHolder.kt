package app.review.list

import android.view.View
import androidx.databinding.ViewDataBinding
import activityitem.ActivityItemViewModel
import app.binding2.ActivityItemBinding
import app.binding2.CardItemBinding
import app.binding2.CalleRelItemBinding
import app.binding2.ImageModelBinding
import app.binding2.ProductItemBinding
import app.binding2.ReviewItemBinding5
import app.binding2.RowItemBinding
import app.binding2.ShowroomProductsBinding
import app.binding2.TileItemBinding
import app.payment.ui.CardItem
import app.category.showroom.ShowroomProducts
import app.gift.occasion.CalleRelItem
import artistrecommend.ImageModel
import app.productitem.ProductItem
import app.row.RowItem
import app.tile.TileItem
import app.ui.list2.BindingViewHolder
import app.util3.performClickOnTap
import kr.zalnobex.me.idus.presentation.review.my.written.item.WrittenReviewItemViewModel

// One holder class for several item layouts; viewType decides which binding and item type are used.
internal class MultiTypeViewHolder(
    val viewType: Int,
    itemView: View
) : BindingViewHolder<ShowroomProducts, ViewDataBinding>(itemView) {

    /**
     * This constructor fixes the view type at 5, so binding must be a ReviewItemBinding5 for the
     * tap wiring to apply.
     */
    constructor(itemView: View) : this(5, itemView) {
        (binding as ReviewItemBinding5?)?.apply {
            // A tap on the image list is forwarded as a click on the review layout.
            performClickOnTap(headerView.rvImages, layoutReview)
        }
    }

    /**
     * Each viewType expects a matching binding and data type; a mismatch throws ClassCastException
     * on the data cast, while a null binding just skips the update.
     */
    override fun bind(position: Int, data: Any?) {
        when (viewType) {
            0 -> {
                val item = data as ShowroomProducts
                (binding as ShowroomProductsBinding?)?.let {
                    // Reassigns only when the item differs, but still flushes pending bindings
                    // every time.
                    if (it.item != item) {
                        it.item = item
                    }
                    it.executePendingBindings()
                }
            }
            1 -> {
                val item = data as CardItem
                (binding as CardItemBinding?)?.let {
                    it.item = item
                    it.executePendingBindings()
                }
            }
            2 -> {
                val item = data as ActivityItemViewModel
                (binding as ActivityItemBinding?)?.let {
                    it.item = item
                    it.executePendingBindings()
                }
            }
            // Unlike the other branches, a tile that is already bound to an equal item skips
            // executePendingBindings entirely.
            3 -> {
                val item = data as TileItem
                val tileBinding = binding as TileItemBinding?
                if (tileBinding != null && tileBinding.item != item) {
                    tileBinding.item = item
                    tileBinding.executePendingBindings()
                }
            }
            4 -> {
                val item = data as RowItem
                (binding as RowItemBinding?)?.let {
                    it.item = item
                    it.executePendingBindings()
                }
            }
            5 -> {
                val item = data as WrittenReviewItemViewModel
                (binding as ReviewItemBinding5?)?.let {
                    it.item = item
                    it.executePendingBindings()
                }
            }
            6 -> {
                val item = data as ProductItem
                (binding as ProductItemBinding?)?.let {
                    it.item = item
                    it.executePendingBindings()
                }
            }
            7 -> {
                val item = data as CalleRelItem
                (binding as CalleRelItemBinding?)?.let {
                    it.item = item
                    it.executePendingBindings()
                }
            }
            else -> {
                val item = data as ImageModel
                (binding as ImageModelBinding?)?.let {
                    if (it.item != item) {
                        it.item = item
                    }
                    it.executePendingBindings()
                }
            }
        }
    }
}
