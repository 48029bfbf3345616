/*
 * Binds a review container item to a banner layout and to an included summary-unit binding. Six
 * view model observables (selected review, count text, rating, content text, expanded flag and
 * user name) drive text, the star rating, view visibility and click handlers. Each observable is
 * registered as local field 0–5, and a change ORs one bit into mDirtyFlags. executeBindings later
 * takes and clears those bits under a lock and recomputes only the values whose masks match. A new
 * view model (0x40) or invalidateAll (0x80) matches every value mask. The three click handlers are
 * created lazily, cached in fields and pointed at the current view model on each rebind.
 */
package app.binding2

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.product.review.ReviewContainerItemViewModel as ReviewContainerItem
import app.detail.event.ToggleState
import app.model.bindVisibility
import app.model.setThrottledClickListenerWithDelay
import drawables.DrawableUtils
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.widget.rating.RatingView
import app.photo.review.ReviewPage
import textutils.TextBindingAdapter
import textutils.TextBindingAdapter as AddressMapper

/**
 * Its super constructor receives the views at indices 13, 6, 7 and 1 of the mapped array, exposed
 * there as subtitleText, titleText and actionText among others; the remaining indices are taken in
 * init.
 */
class PhotoReviewBannerBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewTextsBinding(
    root,
    bindings[13] as View,
    bindings[6] as AppCompatTextView,
    bindings[7] as AppCompatTextView,
    bindings[1] as AppCompatTextView,
    bindingComponent
) {
    /**
     * Cached across rebinds so the same handler object stays attached to labelText; only its
     * viewModel field is replaced.
     */
    var countHandler: ReviewCountHandler? = null
    var showAllHandler: DefaultActionHandler? = null
    var hideAllHandler: SecondaryActionHandler? = null
    /**
     * Bits: 0x1 summary, 0x2 count text, 0x4 rating, 0x8 content text, 0x10 expanded, 0x20 user
     * name, 0x40 view model, 0x80 full invalidation; starting at -1 sets them all until the first
     * executeBindings clears them.
     */
    var mDirtyFlags = -1L
    val summaryUnit: ListBinding2
    val ratingView: RatingView
    val ratingText: AppCompatTextView
    val leftButton: AppCompatTextView
    val rightButton: AppCompatTextView
    val divider2: View
    val bannerLayout: ConstraintLayout
    val labelText: AppCompatTextView
    val footerLayout: LinearLayoutCompat

    /**
     * Maps 16 views of root into indices 0–15: index 12 becomes the included summary binding per
     * INCLUDES, and indices 13–15 are found by view id through sViewsWithIds.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(
            bindingComponent, root, 16,
            INCLUDES, sViewsWithIds
        )
    )

    /**
     * Clears the tags on the mapped views, registers the included binding and then calls
     * invalidateAll, so the first pass binds every value including the one-time drawable.
     */
    init {
        (bindings[0] as LinearLayoutCompat).setTag(null)
        summaryUnit = bindings[12] as ListBinding2
        // Registers the included binding as a child so that hasPendingBindings and invalidateAll
        // also reach it.
        setContainedBinding(summaryUnit)
        ratingView = bindings[10] as RatingView
        ratingView.setTag(null)
        ratingText = bindings[11] as AppCompatTextView
        ratingText.setTag(null)
        leftButton = bindings[2] as AppCompatTextView
        leftButton.setTag(null)
        rightButton = bindings[3] as AppCompatTextView
        rightButton.setTag(null)
        divider2 = bindings[4] as View
        divider2.setTag(null)
        bannerLayout = bindings[5] as ConstraintLayout
        bannerLayout.setTag(null)
        labelText = bindings[8] as AppCompatTextView
        labelText.setTag(null)
        footerLayout = bindings[9] as LinearLayoutCompat
        footerLayout.setTag(null)
        subtitleText.setTag(null)
        titleText.setTag(null)
        actionText.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    override fun setViewModel(viewModel: ReviewContainerItem?) {
        this.viewModel = viewModel
        // Bit 0x40 is part of every value mask (0xc1, 0xc2, 0xc4 and so on), so a new view model
        // re-reads all its observables and re-registers their listeners.
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x40L }
        notifyPropertyChanged(115)
        requestRebind()
    }

    /**
     * Field id 0 means the whole observable changed; only then is rating bit 0x4 set and true
     * returned, and any other id leaves the flags untouched and returns false.
     */
    fun onRatingChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4L }
            return true
        }
        return false
    }

    /**
     * Same pattern as onRatingChanged: only field id 0 sets the expanded bit 0x10.
     */
    fun onExpandedChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x10L }
            return true
        }
        return false
    }

    /**
     * Only field id 0 sets summary bit 0x1, which triggers both the model update and the
     * visibility update of the summary unit.
     */
    fun onSummaryChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            return true
        }
        return false
    }

    /**
     * Only field id 0 sets count text bit 0x2.
     */
    fun onCountTextChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
            return true
        }
        return false
    }

    /**
     * Only field id 0 sets content text bit 0x8.
     */
    fun onContentTextChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x8L }
            return true
        }
        return false
    }

    /**
     * The flags are copied and zeroed in one synchronized step, so a change that arrives during
     * this pass sets a fresh bit for the next pass instead of being lost.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel: ReviewContainerItem? = this.viewModel
        var viewModelSummaryGetIsEmpty = false
        var rating = 0f
        var viewModelSummaryGet: ReviewPage? = null
        var viewModelCountTextGet: CharSequence? = null
        var hasCountText = false
        var ratingString: String? = null
        var viewModelContentTextGet: CharSequence? = null
        var hasContentText = false
        var countHandlerLocal: ReviewCountHandler? = null
        var showAllHandlerLocal: DefaultActionHandler? = null
        var hideAllHandlerLocal: SecondaryActionHandler? = null
        var viewModelIsExpanded = false
        var invertViewModelIsExpandedGet = false
        var viewModelUserNameGet: String? = null
        // 0xff covers every source bit; if nothing is set, all locals keep their defaults and no
        // view block below runs.
        if (dirtyFlags and 0xffL != 0L) {
            if (dirtyFlags and 0xc1L != 0L) {
                val summary = viewModel?.selectedReview
                // Re-registering local field 0 on the current observable means later changes of
                // this object reach onFieldChange(0); a null view model passes null here.
                updateRegistration(0, summary)
                viewModelSummaryGet = summary?.get() as ReviewPage?
                if (viewModelSummaryGet != null) {
                    // The summary unit's visibility follows hasItems, so it is shown when the page
                    // reports items and hidden when the page is null.
                    viewModelSummaryGetIsEmpty = viewModelSummaryGet.hasItems
                }
            }
            if (dirtyFlags and 0xc2L != 0L) {
                val viewModelCountText = viewModel?.countText
                updateRegistration(1, viewModelCountText)
                viewModelCountTextGet = viewModelCountText?.get() as CharSequence?
                hasCountText = (viewModelCountTextGet?.length ?: 0) > 0
            }
            if (dirtyFlags and 0xc4L != 0L) {
                val viewModelRating = viewModel?.rating
                updateRegistration(2, viewModelRating)
                if (viewModelRating != null) {
                    rating = viewModelRating.get()
                }
                // With no view model or no rating observable, rating stays 0f and 0f is formatted
                // with the resource format string.
                ratingString = String.format(
                    ratingText.getResources()
                        .getString(R.string.format_review_rating_one_decimal), rating
                )
            }
            if (dirtyFlags and 0xc8L != 0L) {
                val viewModelContentText = viewModel?.contentText
                updateRegistration(3, viewModelContentText)
                viewModelContentTextGet = viewModelContentText?.get() as CharSequence?
                hasContentText = (viewModelContentTextGet?.length ?: 0) > 0
            }
            // Handlers are only prepared for a non-null view model; otherwise the three locals
            // stay null and null listeners are passed to the buttons below.
            if (dirtyFlags and 0xc0L != 0L && viewModel != null) {
                countHandlerLocal = countHandler
                if (countHandlerLocal == null) {
                    countHandlerLocal = ReviewCountHandler()
                    this.countHandler = countHandlerLocal
                }
                countHandlerLocal.viewModel = viewModel
                showAllHandlerLocal = showAllHandler
                if (showAllHandlerLocal == null) {
                    showAllHandlerLocal = DefaultActionHandler()
                    this.showAllHandler = showAllHandlerLocal
                }
                showAllHandlerLocal.viewModel = viewModel
                hideAllHandlerLocal = hideAllHandler
                if (hideAllHandlerLocal == null) {
                    hideAllHandlerLocal = SecondaryActionHandler()
                    this.hideAllHandler = hideAllHandlerLocal
                }
                hideAllHandlerLocal.viewModel = viewModel
            }
            if (dirtyFlags and 0xd0L != 0L) {
                val optionalViewModelIsExpanded = viewModel?.isExpanded
                updateRegistration(4, optionalViewModelIsExpanded)
                // A missing observable counts as collapsed (false), so the inverse flag becomes
                // true.
                viewModelIsExpanded = optionalViewModelIsExpanded?.get() ?: false
                invertViewModelIsExpandedGet = !viewModelIsExpanded
            }
            if (dirtyFlags and 0xe0L != 0L) {
                val viewModelUserName = viewModel?.userName
                updateRegistration(5, viewModelUserName)
                viewModelUserNameGet = viewModelUserName?.get() as String?
            }
        }
        if (dirtyFlags and 0xc1L != 0L) {
            summaryUnit.setListModel(viewModelSummaryGet)
            bindVisibility(summaryUnit.getRoot(), viewModelSummaryGetIsEmpty)
        }
        if (dirtyFlags and 0xc4L != 0L) {
            app.model.ViewBindingsKt.addStarView(ratingView, rating)
            TextBindingAdapter.setText(ratingText, ratingString)
        }
        // Example: expanded true shows leftButton, divider2 and footerLayout and hides rightButton
        // and bannerLayout; false reverses each of the five.
        if (dirtyFlags and 0xd0L != 0L) {
            bindVisibility(leftButton, viewModelIsExpanded)
            bindVisibility(rightButton, invertViewModelIsExpandedGet)
            bindVisibility(divider2, viewModelIsExpanded)
            bindVisibility(bannerLayout, invertViewModelIsExpandedGet)
            bindVisibility(footerLayout, viewModelIsExpanded)
        }
        if (dirtyFlags and 0xc0L != 0L) {
            // leftButton posts ButtonReleased, rightButton posts Dismissed and labelText posts the
            // Toggled event, each through its handler's view model.
            setThrottledClickListenerWithDelay(0L, leftButton, hideAllHandlerLocal)
            setThrottledClickListenerWithDelay(0L, rightButton, showAllHandlerLocal)
            setThrottledClickListenerWithDelay(0L, labelText, countHandlerLocal)
        }
        // Only invalidateAll sets 0x80, so the right-arrow drawable is applied on full
        // invalidation and never on ordinary data changes.
        if (dirtyFlags and 0x80L != 0L) {
            val view = rightButton
            AddressMapper.setDrawable(
                view, DrawableUtils.getDrawable(
                    view.getContext(),
                    R.drawable.arrow_right_p5
                ), 16
            )
        }
        if (dirtyFlags and 0xc2L != 0L) {
            TextBindingAdapter.setText(subtitleText, viewModelCountTextGet)
            bindVisibility(subtitleText, hasCountText)
        }
        if (dirtyFlags and 0xc8L != 0L) {
            TextBindingAdapter.setText(titleText, viewModelContentTextGet)
            bindVisibility(titleText, hasContentText)
        }
        if (dirtyFlags and 0xe0L != 0L) {
            TextBindingAdapter.setText(actionText, viewModelUserNameGet)
        }
        // Flushes the included summary binding after its model was set above, so both layouts
        // update in the same pass.
        executeBindingsOn(summaryUnit)
    }

    /**
     * Pending work exists if either this binding's own flags or the included binding's flags are
     * non-zero.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return if (summaryUnit.hasPendingBindings()) {
            true
        } else false
    }

    override fun invalidateAll() {
        // Assigns rather than ORs, but 0x80 alone matches every mask used in executeBindings, so
        // nothing is skipped.
        synchronized(this) { mDirtyFlags = 128 }
        summaryUnit.invalidateAll()
        requestRebind()
    }

    /**
     * Local ids follow the updateRegistration order in executeBindings: 0 summary, 1 count text, 2
     * rating, 3 content text, 4 expanded, 5 user name (bit 0x20); unknown ids return false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onSummaryChanged(fieldId)
            1 -> return onCountTextChanged(fieldId)
            2 -> return onRatingChanged(fieldId)
            3 -> return onContentTextChanged(fieldId)
            4 -> return onExpandedChanged(fieldId)
            5 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x20L }
                    return true
                }
            }
        }
        return false
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        throw NullPointerException()
    }

    // Posts a toggle event telling whether the review index is past the first one.
    class ReviewCountHandler : () -> Any? {
        /**
         * Example: reviewIndex 0 posts Toggled(false), while reviewIndex 3 posts Toggled(true).
         */
        var viewModel: ReviewContainerItem? = null

        override fun invoke(): Any? {
            val item = viewModel
            item!!.eventNotifier.post(ToggleState.Toggled(item.reviewIndex > 0))
            return null
        }
    }

    /**
     * Attached to rightButton; posts ToggleState.Dismissed on the view model's event notifier.
     */
    class DefaultActionHandler : () -> Any? {
        var viewModel: ReviewContainerItem? = null

        override fun invoke(): Any? {
            viewModel!!.eventNotifier.post(ToggleState.Dismissed)
            return null
        }
    }

    /**
     * Attached to leftButton; posts ToggleState.ButtonAction.ButtonReleased on the view model's
     * event notifier.
     */
    class SecondaryActionHandler : () -> Any? {
        var viewModel: ReviewContainerItem? = null

        override fun invoke(): Any? {
            viewModel!!.eventNotifier.post(ToggleState.ButtonAction.ButtonReleased)
            return null
        }
    }

    companion object {
        /**
         * Sized 16 to match the number of views passed to mapBindings.
         */
        private val INCLUDES: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(16)

        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            val layouts = arrayOf("layout_photo_review_summary_unit")
            // Declares that the view at index 0 includes one layout whose binding is stored at
            // index 12, which init reads as summaryUnit.
            INCLUDES.setIncludes(0, layouts, intArrayOf(12), intArrayOf(R.layout.layout_photo_review_summary_unit))
            sViewsWithIds = SparseIntArray()
            // Views without binding expressions that must still be mapped, at indices 13, 14 and
            // 15.
            sViewsWithIds.put(R.id.banner_bg, 13)
            sViewsWithIds.put(R.id.iv_banner_image, 14)
            sViewsWithIds.put(R.id.ll_banner_label, 15)
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Any id other than 115 returns false so the caller knows this layout has no such
        // variable.
        when (variableId) {
            115 -> setViewModel(value as ReviewContainerItem?)
            else -> return false
        }
        return true
    }
}
