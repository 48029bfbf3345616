/*
 * One view holder class binds many row layouts. It chooses by the viewType fixed at construction,
 * not by the model's class. bind casts the model to the class that view type expects, and it
 * throws ClassCastException if the model has another class. If the inflated binding is the
 * matching generated class, bind sets the model on it and usually flushes it with
 * executePendingBindings; a binding of any other class is skipped without error. Any viewType
 * outside the named constants falls to the recently viewed product layout, which also rebuilds
 * badge chips.
 */
package app.review.list2

import android.view.View
import app.binding2.ImageTextBinding17
import app.binding2.ImageTextBinding6
import app.binding2.IconPairBinding
import app.binding2.ItemBinding2
import app.binding2.ItemIconBinding
import app.binding2.ProductReviewBinding
import app.binding2.ReviewPreviewBinding
import app.binding2.SettingsBinding
import app.binding2.TitleCardBinding
import app.recent.RecentlyViewedProductItem
import app.ui.list2.BindingViewHolder
import app.util3.performClickOnTap
import imagetext.ImageTextItem
import kr.zalnobex.me.idus.common.widget.chipgroup.badge.BadgeLayout
import product.card.model.ProductCardData
import relatedrecommend.RelatedRecommendViewModel
import app.review.model.ReviewModel
import selectablebox.SelectableBoxViewModel
import settings.SettingsModel

class DynamicViewHolder(
    val viewType: Int,
    view: View
) : BindingViewHolder<Any, androidx.databinding.ViewDataBinding>(view) {
    /**
     * The constants cover 0 through 7, each value used once; any other int takes the else branch
     * in bind.
     */
    companion object {
        const val TYPE_THEME = 0
        const val TYPE_MEASUREMENT = 3
        const val TYPE_DETAIL = 2
        const val TYPE_CONTENT = 4
        const val TYPE_OPTION = 5
        const val TYPE_TAG = 6
        const val TYPE_ITEM = 7
        const val TYPE_PRODUCT = 1
    }

    /**
     * Fixes viewType to TYPE_DETAIL. For a review preview binding, it wires performClickOnTap on
     * the header's RecyclerView with the preview root once, at creation rather than on every bind.
     */
    constructor(view: View) : this(TYPE_DETAIL, view) {
        (binding as? ReviewPreviewBinding)?.run {
            val recyclerView = headerView.recyclerView
            val preview = root
            recyclerView.performClickOnTap(preview)
        }
    }

    override fun bind(position: Int, model: Any) {
        when (viewType) {
            TYPE_THEME -> {
                val item = model as BoardItem
                (binding as? ItemIconBinding)?.run {
                    // BoardItem has no equals override, so this compares identity: binding the
                    // same instance again skips setIconModel but still flushes pending bindings.
                    if (iconModel != item) {
                        setIconModel(item)
                    }
                    executePendingBindings()
                }
            }
            TYPE_PRODUCT -> {
                val item = model as ProductCardData
                (binding as? IconPairBinding)?.run {
                    // Unlike the other branches there is no executePendingBindings here, so data
                    // binding applies the change on its next scheduled pass, not immediately.
                    setModel(item)
                }
            }
            TYPE_DETAIL -> {
                val item = model as ReviewModel
                (binding as? ReviewPreviewBinding)?.run {
                    setReview(item)
                    executePendingBindings()
                }
            }
            TYPE_MEASUREMENT -> {
                val item = model as String
                (binding as? TitleCardBinding)?.run {
                    setTitle(item)
                    executePendingBindings()
                }
            }
            TYPE_CONTENT -> {
                val item = model as SettingsModel
                (binding as? SettingsBinding)?.run {
                    setModel(item)
                    executePendingBindings()
                }
            }
            TYPE_OPTION -> {
                val item = model as SelectableBoxViewModel
                (binding as? ImageTextBinding17)?.run {
                    setModel(item)
                    executePendingBindings()
                }
            }
            TYPE_TAG -> {
                val item = model as ImageTextItem
                (binding as? ImageTextBinding6)?.run {
                    setModel(item)
                    executePendingBindings()
                }
            }
            TYPE_ITEM -> {
                val item = model as RelatedRecommendViewModel
                (binding as? ItemBinding2)?.run {
                    bindViewModel(item)
                    executePendingBindings()
                }
            }
            else -> {
                // Any viewType not listed above, for example 8 or -1, is treated as a recently
                // viewed product row.
                val product = (model as RecentlyViewedProductItem).item
                (binding as? ProductReviewBinding)?.run {
                    // Rebuild the badge chips for the bound product
                    tagLayout.removeAllViews()
                    // Each badge gets a fresh BadgeLayout, added in list order; an empty badges
                    // list leaves the layout empty.
                    product.badges.map { badgeItem ->
                        BadgeLayout(tagLayout.context).apply {
                            setData(badgeItem)
                            tagLayout.addView(this)
                        }
                    }
                    setItem(product)
                    executePendingBindings()
                }
            }
        }
    }
}
