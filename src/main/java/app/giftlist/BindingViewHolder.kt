/*
 * Binds any of several row models to its data-binding class, choosing the branch by the type code
 * fixed when the holder was made. Each branch casts the item to one model class and the binding to
 * the matching binding class, then sets the model, and most branches flush pending bindings at
 * once so a recycled row shows the new data right away. If the type code and the item don't match,
 * the cast throws ClassCastException; a null binding skips the work.
 */
package app.giftlist

import android.view.View
import app.gift.item.ObservableItem
import app.home.userrecommend.UserRecommendItem
import app.solvevia.view.LinkedProductItem
import cart.item.CartItemViewModel
import app.binding2.CardBinding4
import app.binding2.DetailCardBinding
import app.binding2.FramedItemBinding
import app.binding2.ImageTextBinding6
import app.binding2.ItemFooterBinding
import app.binding2.LayoutBinding
import app.binding2.RadioGroupBase
import app.binding2.TextLabelBinding
import app.binding2.TextPairBinding4
import footer.FooterModel
import gift.anniversary.GiftAnniversaryItem
import imagetext.ImageTextItem
import product.provision.ProvisionItem

/**
 * type is one of the TYPE_ constants below, or any other value, which falls to the linked-product
 * branch; it never changes after construction.
 */
class BindingViewHolder(val type: Int, view: View) : app.ui.list2.BindingViewHolder<Any, androidx.databinding.ViewDataBinding>(view) {

    override fun bind(position: Int, item: Any) {
        when (type) {
            TYPE_GIFT_LIST -> {
                item as GiftListItem
                with(binding as CardBinding4?) {
                    this?.setItem(item)
                    this?.executePendingBindings()
                }
            }
            TYPE_GIFT_RECEIVE_USER_INPUT -> {
                item as UserRecommendItem
                with(binding as FramedItemBinding?) {
                    this?.model = item
                }
            }
            TYPE_GIFT_ANNIVERSARY -> {
                item as GiftAnniversaryItem
                with(binding as LayoutBinding?) {
                    this?.viewModel = item
                    this?.executePendingBindings()
                }
            }
            TYPE_FOOTER -> {
                item as ImageTextItem
                with(binding as ImageTextBinding6?) {
                    this?.model = item
                    this?.executePendingBindings()
                }
            }
            TYPE_PROVISION -> {
                item as ProvisionItem
                with(binding as TextPairBinding4?) {
                    this?.item = item
                    this?.executePendingBindings()
                }
            }
            TYPE_SIMPLE_MESSAGE -> {
                val observableItem = item as ObservableItem
                with(binding as TextLabelBinding?) {
                    this?.apply {
                        // Skipping setItem when the same item is already set avoids binding
                        // unchanged data again; executePendingBindings still runs either way.
                        if (mItem != observableItem) {
                            setItem(observableItem)
                        }
                        executePendingBindings()
                    }
                }
            }
            TYPE_FOOTER_MODEL -> {
                val footerModel = item as FooterModel
                with(this.binding as ItemFooterBinding?) {
                    this?.apply {
                        // This is the same check as in the simple-message branch: the footer model
                        // is only replaced when it differs from the one already bound.
                        if (this.footerModel != footerModel) {
                            setFooterModel(footerModel)
                        }
                        executePendingBindings()
                    }
                }
            }

            TYPE_ITEM_CART -> {
                item as CartItemViewModel
                with(binding as RadioGroupBase?) {
                    this?.item = item
                    this?.executePendingBindings()
                }
            }

            else -> {
                item as LinkedProductItem
                with(binding as DetailCardBinding?) {
                    this?.item = item.product
                }
            }
        }
    }

    /**
     * Codes 0 to 7 map one-to-one to the branches of bind, so whoever creates the holder must pass
     * the code that matches the items it will receive.
     */
    companion object {
        val TYPE_GIFT_LIST = 0
        val TYPE_GIFT_RECEIVE_USER_INPUT = 1
        val TYPE_GIFT_ANNIVERSARY = 2
        val TYPE_FOOTER = 3
        val TYPE_PROVISION = 4
        val TYPE_SIMPLE_MESSAGE = 5
        val TYPE_FOOTER_MODEL = 6
        val TYPE_ITEM_CART = 7
    }
}
