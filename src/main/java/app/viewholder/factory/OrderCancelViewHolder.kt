/*
 * Binds one list row by handing a model to the row's data-binding object. The viewType fixed at
 * construction picks both the model type the item is cast to and the binding class the holder's
 * binding is cast to. The holder keeps no state besides that viewType, so one instance can be
 * rebound to any item of its kind.
 */
package app.viewholder.factory

import android.view.View
import app.binding2.CardItemBinding3
import app.binding2.FiveTextBinding
import app.binding2.HeaderItemBinding
import app.binding2.ImageTextBinding12
import app.binding2.ImageTextBinding13
import app.binding2.ImageTitleBinding
import app.binding2.ImpressionItemBinding3
import app.binding2.ItemBaseBinding
import app.binding2.SelectionBinding2
import app.binding2.TextBinding
import app.category.viewmodel.SelectableItemViewModel
import app.checkout.option.SelectableOption
import app.magazine.MagazineHomeViewTypeProvider
import app.product.impression2.ImpressionItem
import app.ui.list2.BindingViewHolder
import gift.receive.GiftReceiveItem
import gift.template.GiftTemplateItem
import app.banner2.BannerItemViewModel
import image.ImageInfo
import quickfilter.FilterActionItem
import tagitem.TagItemWrapper

class OrderCancelViewHolder (val viewType: Int, view: View) :  BindingViewHolder<Any, androidx.databinding.ViewDataBinding>(view) {

    /**
     * The nullable casts let a null binding skip the step without error, but in any branch that
     * binds, a non-null item of the wrong class throws ClassCastException.
     */
    override fun bind(position: Int, item: Any) {
        when (viewType) {
            // The TYPE_DEFAULT row (Item2 through OptionBinding2) binds nothing: ViewHolderFactory never builds viewType 0.
            TYPE_DEFAULT -> Unit
            1 -> {
                val gift = item as GiftReceiveItem?
                (binding as CardItemBinding3?)?.apply {
                    // Unlike the other binding branches, this one does not call
                    // executePendingBindings, so the view shows the new model only when data
                    // binding runs its scheduled pass.
                    viewModel = gift
                }
            }
            2 -> {
                val gift = item as ImpressionItem?
                (binding as ImpressionItemBinding3?)?.apply {
                    setItem(gift)
                    executePendingBindings()
                }
            }
            // Type 3 (banner.BannerItem through ImageBinding4) binds nothing: nothing constructs
            // OrderCancelViewHolder(3, ..).
            3 -> Unit
            4 -> {
                val gift = item as GiftTemplateItem?
                (binding as TextBinding?)?.apply {
                    // The assignment is skipped when the current model equals the new one, so
                    // rebinding an equal item leaves the variable untouched, while pending
                    // bindings are still flushed.
                    if (viewModel != gift) {
                        this.viewModel = gift
                    }
                    executePendingBindings()
                }
            }
            5 -> {
                val gift = item as FilterActionItem?
                (binding as ItemBaseBinding?)?.apply {
                    setViewModel(gift)
                    executePendingBindings()
                }
            }
            6 -> {
                val gift = item as SelectableItemViewModel?
                (binding as ImageTextBinding13?)?.apply {
                    viewModel = gift
                    executePendingBindings()
                }
            }
            7 -> {
                val gift = item as ImageInfo?
                (binding as ImageTextBinding12?)?.apply {
                    setItem(gift)
                    executePendingBindings()
                }
            }
            8 -> {
                val gift = item as TagItemWrapper?
                (binding as FiveTextBinding?)?.apply {
                    // The !! makes this the only branch that throws on a null item, and only the
                    // wrapper's contents reach the binding, not the wrapper itself.
                    setItem(gift!!.contents)
                    executePendingBindings()
                }
            }
            9 -> {
                val gift = item as MagazineHomeViewTypeProvider?
                (binding as ImageTitleBinding?)?.apply {
                    setItem(gift)
                    executePendingBindings()
                }
            }
            10 -> {
                val gift = item as SelectableOption?
                (binding as SelectionBinding2?)?.apply {
                    setSelection(gift)
                    executePendingBindings()
                }
            }
            else -> {
                val gift = item as BannerItemViewModel?
                (binding as HeaderItemBinding?)?.apply {
                    if (headerItem != gift) {
                        this.headerItem = gift
                    }
                    executePendingBindings()
                }
            }
        }
    }

    companion object {
        const val TYPE_DEFAULT = 0
        /**
         * TYPE_UNKNOWN has the same value as TYPE_DEFAULT, so either name selects the empty first
         * branch.
         */
        const val TYPE_UNKNOWN = 0
    }
}
