/*
 * Binds rows of many unrelated lists through one holder. bind switches on the viewType fixed at
 * construction, casts data to that kind's item type and pushes it into the matching generated
 * binding. It then calls executePendingBindings so the views update at once rather than on the
 * next frame. A null binding makes a kind skip binding silently, while data of the wrong type
 * throws ClassCastException. The one-argument constructor fixes the kind at 5 and also routes taps
 * on the header's recycler view to the root layout.
 */
package app.review.list

import android.view.View
import androidx.databinding.ViewDataBinding
import activityitem.ActivityItemViewModel
import app.binding2.ConstraintBinding3 as ActivityItemBinding
import app.binding2.CardLayoutBinding2 as CardItemBinding
import app.binding2.ImageTextBinding as CalleRelItemBinding
import app.binding2.ImageQuadBinding as ImageModelBinding
import app.binding2.ReviewItemBinding5
import app.binding2.BrireToSendItemBinding
import app.gift.send.GiftSendContactItem
import app.binding2.ImageItemBinding8 as RowItemBinding
import app.binding2.BaseBinding3 as ShowroomProductsBinding
import app.payment.ui.CardItem
import app.product.card.ProductCard
import app.binding2.CardItemBinding4
import app.category.showroom.ShowroomProducts
import home.gift.occasion.GiftOccasionItem as CalleRelItem
import artistrecommend.ImageModel
import app.banner4.BannerListItem as RowItem
import app.ui.list2.BindingViewHolder
import app.util3.performClickOnTap
import kr.zalnobex.me.idus.presentation.review.my.written.item.WrittenReviewItemViewModel

// One holder class for several item layouts; viewType decides which binding and item type are used.
internal class MultiTypeViewHolder(
    val viewType: Int,
    itemView: View
) : BindingViewHolder<Any, ViewDataBinding>(itemView) {

    /**
     * If binding is null at this point, the tap routing is skipped.
     */
    constructor(itemView: View) : this(5, itemView) {
        (binding as ReviewItemBinding5?)?.apply {
            headerView.recyclerView.performClickOnTap(rootLayout)
        }
    }

    override fun bind(position: Int, data: Any) {
        when (viewType) {
            0 -> {
                // LoopingAdapter creates kind 0 for its showroom products.
                val item = data as ShowroomProducts
                (binding as ShowroomProductsBinding?)?.let {
                    it.setViewModel(item)
                    it.executePendingBindings()
                }
            }
            1 -> {
                // The gift point send tab's contact rows (ContactListAdapter) are built as kind 1 too: their binding is the
                // contact row's.
                if (data is GiftSendContactItem) {
                    (binding as BrireToSendItemBinding?)?.let {
                        it.setItem(data)
                        it.executePendingBindings()
                    }
                    return
                }
                // The products of an artist's limited coupon (CouponListViewHolder's row, ProductListItemFactory 3).
                if (data is ProductCard) {
                    (binding as CardItemBinding4?)?.let {
                        it.setItem(data)
                        it.executePendingBindings()
                    }
                    return
                }
                // Any kind 1 data that is neither a contact nor a ProductCard must be a CardItem.
                val item = data as CardItem
                (binding as CardItemBinding?)?.let {
                    it.setItem(item)
                    it.executePendingBindings()
                }
            }
            2 -> {
                val item = data as ActivityItemViewModel
                (binding as ActivityItemBinding?)?.let {
                    it.setModel(item)
                    it.executePendingBindings()
                }
            }
            // Kind 3 (a tile item): nothing to bind; only the unbuilt PurchaseLayoutItemFactory builds it, over a
            // plain layout whose binding is always null.
            3 -> Unit
            4 -> {
                val item = data as RowItem
                (binding as RowItemBinding?)?.let {
                    it.setItem(item)
                    it.executePendingBindings()
                }
            }
            5 -> {
                // This is the kind the one-argument constructor builds.
                val item = data as WrittenReviewItemViewModel
                (binding as ReviewItemBinding5?)?.let {
                    it.setItem(item)
                    it.executePendingBindings()
                }
            }
            // Kind 6 (a product item): nothing to bind; nothing constructs MultiTypeViewHolder(6, ..).
            6 -> Unit
            7 -> {
                val item = data as CalleRelItem
                (binding as CalleRelItemBinding?)?.let {
                    it.setItem(item)
                    it.executePendingBindings()
                }
            }
            else -> {
                // Every viewType outside 0 to 7, negatives included, ends up here and must carry
                // an ImageModel.
                val item = data as ImageModel
                (binding as ImageModelBinding?)?.let {
                    // An equal model already on the binding is not set again, so an unchanged
                    // image row does not re-run its binding expressions; equality follows
                    // ImageModel's equals.
                    if (it.model != item) {
                        it.setModel(item)
                    }
                    it.executePendingBindings()
                }
            }
        }
    }
}
