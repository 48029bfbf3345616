/*
 * Serves many kinds of list rows with a single holder class. The type given at construction fixes
 * which data class and which binding class bind expects, and bind casts both before it hands the
 * data to the binding. Because the type never changes, one instance always binds the same kind of
 * row, and data of any other class fails with ClassCastException. Types 0 to 11 have their own
 * branches; any other number falls through to LayoutStyle with SimpleViewModelBinding.
 */
package home.recommend.group

import android.view.View
import kr.zalnobex.me.idus.R
import androidx.databinding.n_2
import app.binding2.FollowButtonBase
import app.binding2.FrameImageTextBinding2
import app.binding2.IconTextBinding7
import app.binding2.ImageTextItemBinding
import app.binding2.LabelBinding3
import app.binding2.LinearContainerBinding
import app.binding2.ProductReviewBinding
import app.binding2.SimpleViewModelBinding
import app.binding2.SingleChildBinding
import app.binding2.SingleTextBinding3
import app.binding2.SingleValueBinding
import app.binding2.StateOnlyBinding
import app.binding2.ThreeTextBinding3
import singletext.SingleTextModel
import app.discovery.tab.DiscoveryTab
import exhibition.ExhibitionDetailItem
import follow.FollowItemModel
import app.mellador.MellaDorItem
import shop.ShopViewModel
import imagetext.ImageTextItem
import label.LabelViewModel
import app.product.option3.LayoutStyle
import selectable.ItemState
import app.ui.list2.BindingViewHolder
import wrapper.ViewTypeWrapper
import kr.zalnobex.me.idus.common.widget.chipgroup.badge.BadgeLayout
import quickfilter.QuickFilterItem

class RecommendGroupViewHolder(
    private val type: Int,
    view: View
) : BindingViewHolder<Any, n_2>(view) {
    companion object {
        const val TYPE_DEFAULT = 0
        const val TYPE_NONE = 0

        /** The category home master row's layout (holder type 9). */
        val LAYOUT_ID = R.layout.layout_category_home_master
    }

    override fun bind(position: Int, data: Any) {
        // The type is read on every bind but stays fixed for the holder, so whatever creates these
        // holders must pass the number that matches its data.
        when (type) {
            TYPE_DEFAULT -> {
                val item = data as AdUndiscoveredRecommendItem

                // A null binding skips the row. This branch does not call executePendingBindings,
                // so the item is applied on the binding's next scheduled pass rather than
                // immediately.
                val binding = binding as SingleChildBinding?

                binding?.apply {
                    setItem(item)
                }
            }
            1 -> {
                val item = data as LabelViewModel
                val binding = binding as LabelBinding3?

                binding?.apply {
                    this.viewModel = item
                    executePendingBindings()
                }
            }

            2 -> {
                val item = data as QuickFilterItem
                val binding = binding as FrameImageTextBinding2?

                binding?.apply {
                    // Reassigns only when the item differs, so binding the same QuickFilterItem
                    // again does not mark the variable dirty; pending bindings still run either
                    // way.
                    if (viewData != item) {
                        viewData = item
                    }
                    executePendingBindings()
                }
            }
            3 -> {
                val item = data as SingleTextModel
                val binding = binding as SingleTextBinding3?

                binding?.apply {
                    // Uses the same equality check as type 2, here on the SingleTextModel.
                    if (viewModel != item) {
                        viewModel = item
                    }
                    executePendingBindings()
                }
            }

            4 -> {
                val item = data as ExhibitionDetailItem
                val binding = binding as LinearContainerBinding?

                binding?.apply {
                    setContent(item)
                    executePendingBindings()
                }
            }
            5 -> {
                val item = data as FollowItemModel
                val binding = binding as FollowButtonBase?

                binding?.apply {
                    this.item = item
                    executePendingBindings()
                }
            }
            6 -> {
                val item = data as ItemState
                val binding = binding as StateOnlyBinding?

                binding?.apply {
                    setState(item)
                    executePendingBindings()
                }
            }
            7 -> {
                val item = data as MellaDorItem
                val binding = binding as ThreeTextBinding3?

                binding?.apply {
                    setText(item)
                    executePendingBindings()
                }
            }

            8 -> {
                val item = data as ShopViewModel
                val binding = binding as IconTextBinding7?

                binding?.apply {
                    setItem(item)
                    executePendingBindings()
                }
            }

            // As in the default branch, types 9 and 10 set the variable without calling
            // executePendingBindings.
            9 -> {
                val item = data as ImageTextItem
                val binding = binding as ImageTextItemBinding?

                binding?.apply {
                    this.item = item
                }
            }

            10 -> {
                val item = data as DiscoveryTab
                val binding = binding as SingleValueBinding?

                binding?.apply {
                    setValueState(item)
                }
            }
            11 -> {
                // Unwraps the review item from its ViewTypeWrapper; data that is not a wrapper
                // fails the cast.
                val item = (data as ViewTypeWrapper).source

                val binding = binding as ProductReviewBinding?

                binding?.apply {
                    // Clears the badges from the previous bind first; otherwise a recycled row
                    // would keep adding BadgeLayout views to tagLayout.
                    tagLayout.removeAllViews()

                    // Creates one BadgeLayout per badge with tagLayout's context and adds them in
                    // list order; an empty badge list leaves the layout empty.
                    item.badges.map { badge ->
                        BadgeLayout(
                            context = tagLayout.context
                        ).also {
                            it.setData(badge)
                            tagLayout.addView(it)
                        }
                    }

                    // Set after the badges are rebuilt, then applied immediately.
                    this.item = item
                    executePendingBindings()
                }
            }

            else -> {
                // Every type outside 0 to 11 lands here and must receive a LayoutStyle.
                val item = data as LayoutStyle
                val binding = binding as SimpleViewModelBinding?

                binding?.apply {
                    this.viewModel = item
                    executePendingBindings()
                }
            }
        }
    }
}
