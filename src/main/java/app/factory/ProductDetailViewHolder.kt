/*
 * Binds one row of a product detail list by casting the item and the holder's data binding to the
 * pair that viewType selects, and viewType is fixed when the holder is created. Each branch hands
 * the item to a variable on its binding. Most branches then call executePendingBindings, so the
 * views update right away instead of on the next frame, which matters when a recycled row is
 * reused during scrolling. The itemViewType argument passed to bind only matters in the branch for
 * viewType 7.
 */
package app.factory

import android.view.View
import app.binding2.AbstractStatusBinding
import app.binding2.ContentBinding
import app.binding2.FlowTagBinding2
import app.binding2.IconTextBinding2
import app.binding2.ImageBinding7
import app.binding2.ItemHandlerBinding
import app.binding2.ProfileHeaderBinding4
import app.binding2.RecommendGiftItemBindingBase as RecommendGiftItemBinding
import app.binding2.SectionItemBinding
import app.binding2.SummaryItemBinding2
import app.binding2.TagListBinding2
import app.binding2.ThreeTextBinding2
import app.binding2.ViewModelBaseBinding2
import app.list.item.ItemStateHolder
import app.product.summary.ProductSummary
import app.review.photo2.PhotoReviewListItem
import app.session.SessionInfo
import app.survey.template.TemplateItem
import app.ui.list2.BindingViewHolder
import carousel.CarouselItem
import app.coupon.item.CouponItemUi
import giftcard.EvlaVikArgs
import recommend.gift.item.RecommendObviRiaItemViewModel
import search.keyword.SearchKeywordItem
import recommenditem.RecommendCardItem
import trend.ranking.AgeRange

/**
 * The view type is a JvmField val, so Java callers read it as a plain field, and it cannot change
 * after construction, so one holder always binds the same item type.
 */
class ProductDetailViewHolder(
    @JvmField val viewType: Int,
    view: View
) : BindingViewHolder<Any, androidx.databinding.ViewDataBinding>(view) {

    // viewType selects which binding and item type this holder works with
    override fun bind(itemViewType: Int, item: Any) {
        // An item whose class doesn't match its branch fails the as cast with a
        // ClassCastException, as does a non-null binding of another class; a null binding makes
        // the safe call skip the branch without error.
        when (viewType) {
            0 -> {
                val section = item as ProductDetailSection
                (binding as IconTextBinding2?)?.let {
                    it.data = section
                    it.executePendingBindings()
                }
            }
            1 -> {
                val session = item as SessionInfo
                (binding as ViewModelBaseBinding2?)?.let {
                    it.viewModel = session
                    it.executePendingBindings()
                }
            }
            2 -> {
                val giftItem = item as RecommendObviRiaItemViewModel
                (binding as RecommendGiftItemBinding?)?.let {
                    it.setItem(giftItem)
                    it.executePendingBindings()
                }
            }
            3 -> {
                val keywordItem = item as SearchKeywordItem
                (binding as ItemHandlerBinding?)?.let {
                    it.handler = keywordItem
                    it.executePendingBindings()
                }
            }
            4 -> {
                val reviewItem = item as PhotoReviewListItem
                (binding as ContentBinding?)?.let {
                    it.viewModel = reviewItem
                    it.executePendingBindings()
                }
            }
            5 -> {
                val statusItem = item as AgeRange
                (binding as AbstractStatusBinding?)?.let {
                    // The status is set only when it differs by equals from the one the binding
                    // already holds, so rebinding the same AgeRange skips the setter, while
                    // pending bindings are still executed.
                    if (it.mStatus != statusItem) {
                        it.setStatus(statusItem)
                    }
                    it.executePendingBindings()
                }
            }
            6 -> {
                val summary = item as ProductSummary
                (binding as FlowTagBinding2?)?.let {
                    it.setData(summary)
                }
            }
            7 -> {
                val viewModel = item as RecommendCardItem
                (binding as ThreeTextBinding2?)?.let {
                    it.item = viewModel
                    // DEFAULT_VIEW_TYPE is 0, so only a row bound with itemViewType 0 gets the
                    // item's tooltipState; any other value, such as 3, clears the variable to null
                    // so a recycled holder does not keep an earlier item's state.
                    if (itemViewType == DEFAULT_VIEW_TYPE) {
                        it.viewModel = viewModel.tooltipState
                    } else {
                        it.viewModel = null
                    }
                    it.executePendingBindings()
                }
            }
            8 -> {
                val templateItem = item as TemplateItem
                (binding as SummaryItemBinding2?)?.let {
                    it.setSummary(templateItem)
                    it.executePendingBindings()
                }
            }
            9 -> {
                val checkoutArgs = item as EvlaVikArgs
                (binding as ImageBinding7?)?.let {
                    it.setItem(checkoutArgs)
                    it.executePendingBindings()
                }
            }
            10 -> {
                val couponItem = item as CouponItemUi
                (binding as TagListBinding2?)?.let {
                    it.model = couponItem
                    it.executePendingBindings()
                }
            }
            11 -> {
                val stateHolder = item as ItemStateHolder
                (binding as SectionItemBinding?)?.let {
                    it.model = stateHolder
                    it.executePendingBindings()
                }
            }
            else -> {
                // Every viewType outside 0 to 11, for example 12 or -1, falls through to this
                // branch and expects a CarouselItem.
                val carouselItem = item as CarouselItem
                (binding as ProfileHeaderBinding4?)?.let {
                    it.item = carouselItem
                    it.executePendingBindings()
                }
            }
        }
    }

    companion object {
        /**
         * DEFAULT_VIEW_TYPE is exposed to Java as a static field through JvmField, while
         * NO_VIEW_TYPE is a compile-time constant inlined where it is used; both hold 0.
         */
        @JvmField
        val DEFAULT_VIEW_TYPE = 0
        const val NO_VIEW_TYPE = 0
    }
}
