/*
 * Binds a photo review detail view model to a screen with a toolbar, a photo pager, a badge flow
 * layout, a rating, text views and previous/next arrows. Three observables (the toolbar loading
 * flag, the toolbar title and the item state) are registered as local fields 0–2 and set bits 0x1,
 * 0x2 and 0x4. A new view model sets 0x8, and invalidateAll sets 0x10. executeBindings takes and
 * clears the bits under a lock and touches only the views whose masks match. The arrows call back
 * through two ClickHandler objects with source ids 1 and 2 and emit page-change events kept within
 * the item count, while a pager click flips the loading flag through a lazily created
 * CheckedAction.
 */
package app.binding2

import android.text.SpannedString
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2
import app.badge2.BadgeItem
import app.model.ViewBindingsKt.beginFadeTransition
import app.model.bindVisibility
import app.model.loadImage
import app.model.ViewBindingsKt.setBadges
import app.model.setThrottledClickListenerWithDelay
import app.util3.setInvisible
import app.util3.toggle
import callback.OnClickListener as ClickHandler
import com.nex3z.flowlayout.FlowLayout
import drawables.DrawableUtils
import event.PhotoReviewDetailEvent
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.widget.rating.RatingView
import kr.zalnobex.me.idus.presentation.review.photo.detail.viewmodel.PhotoReviewDetailViewModel
import pager.TitleItemState
import textutils.TextBindingAdapter

/**
 * Implementing ClickHandler.Listener lets the two callbacks built in init report arrow clicks back
 * to _internalCallbackOnClick with their source id.
 */
class PhotoReviewDetailBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : PhotoDetailBinding(
    bindingComponent,
    root,
    bindings[8] as FlowLayout,
    bindings[6] as AppCompatImageView,
    bindings[5] as NestedScrollView,
    bindings[1] as Toolbar,
    bindings[7] as AppCompatTextView,
    bindings[2] as ViewPager2
), ClickHandler.Listener {
    /**
     * Created on the first pass that has a view model and reused, with only its viewModel field
     * replaced.
     */
    var stateHandler: CheckedAction? = null
    /**
     * Bits: 0x1 loading flag, 0x2 title, 0x4 item state, 0x8 view model, 0x10 full invalidation;
     * -1 marks all of them until the first pass.
     */
    var mDirtyFlags: Long = -1
    val mboundView0: ConstraintLayout
    val mboundView10: AppCompatTextView
    val mboundView11: AppCompatTextView
    val mboundView12: AppCompatTextView
    val mboundView13: View
    val mboundView3: AppCompatImageView
    val mboundView4: AppCompatImageView
    val mboundView9: RatingView
    /**
     * Source id 1, attached to mboundView3 (previous); mCallback19 carries source id 2 and is
     * attached to mboundView4 (next).
     */
    val mCallback18: ClickHandler
    val mCallback19: ClickHandler

    /**
     * Maps 17 views (indices 0–16) with no included layouts; indices 14–16 are located by id
     * through sViewsWithIds.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(
            bindingComponent,
            root,
            17,
            null,
            sViewsWithIds
        )
    )

    init {
        tagLayout.setTag(null)
        backButton.setTag(null)
        mboundView0 = bindings[0] as ConstraintLayout
        mboundView0.setTag(null)
        mboundView10 = bindings[10] as AppCompatTextView
        mboundView10.setTag(null)
        mboundView11 = bindings[11] as AppCompatTextView
        mboundView11.setTag(null)
        mboundView12 = bindings[12] as AppCompatTextView
        mboundView12.setTag(null)
        mboundView13 = bindings[13] as View
        mboundView13.setTag(null)
        mboundView3 = bindings[3] as AppCompatImageView
        mboundView3.setTag(null)
        mboundView4 = bindings[4] as AppCompatImageView
        mboundView4.setTag(null)
        mboundView9 = bindings[9] as RatingView
        mboundView9.setTag(null)
        scrollView.setTag(null)
        toolbar.setTag(null)
        countText.setTag(null)
        photoPager.setTag(null)
        setRootTag(root)
        // Callbacks are built after the views are mapped and before invalidateAll, whose 0x10 bit
        // makes the first pass attach them.
        mCallback18 = ClickHandler(this, 1)
        mCallback19 = ClickHandler(this, 2)
        invalidateAll()
    }

    /**
     * Only this binding's own flags are checked, as it has no included child binding.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    override fun invalidateAll() {
        // 0x10 matches every mask used in executeBindings (0x1d, 0x1c, 0x19, 0x1a, 0x18, 0x10).
        synchronized(this) { mDirtyFlags = 16 }
        requestRebind()
    }

    /**
     * Local ids follow the registration order: 0 loading flag, 1 toolbar title, 2 item state (bit
     * 0x4); other ids return false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onFirstFieldChanged(fieldId)
            1 -> return onSecondFieldChanged(fieldId)
            2 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4L }
                    return true
                }
                return false
            }
        }
        return false
    }

    /**
     * Only field id 0 sets loading bit 0x1.
     */
    fun onFirstFieldChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            return true
        }
        return false
    }

    /**
     * Only field id 0 sets title bit 0x2.
     */
    fun onSecondFieldChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
            return true
        }
        return false
    }

    override fun setViewModel(viewModel: PhotoReviewDetailViewModel?) {
        this.viewModel = viewModel
        // Bit 0x8 is in every mask except 0x10, so a new view model re-reads all three observables
        // without re-attaching the arrow listeners.
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x8L }
        notifyPropertyChanged(115)
        requestRebind()
    }

    // Source 1 moves to the previous photo, source 2 to the next one.
    override fun _internalCallbackOnClick(sourceId: Int) {
        var viewModel: PhotoReviewDetailViewModel?
        when (sourceId) {
            1 -> {
                viewModel = this.viewModel
                // Example: selectedItemId 0 emits nothing, and selectedItemId 3 emits
                // ChangePage(2).
                if (viewModel != null && viewModel.selectedItemId > 0) {
                    viewModel.emit(PhotoReviewDetailEvent.ChangePage(viewModel.selectedItemId - 1))
                }
            }
            2 -> {
                viewModel = this.viewModel
                // Example: with totalCount 5, selectedItemId 4 emits nothing, and 3 emits
                // ChangePage(4).
                if (viewModel != null && viewModel.selectedItemId < viewModel.totalCount - 1) {
                    viewModel.emit(PhotoReviewDetailEvent.ChangePage(viewModel.selectedItemId + 1))
                }
            }
        }
    }

    /**
     * Flags are snapshotted and zeroed under the lock; a change arriving mid-pass sets a bit for
     * the next pass.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel: PhotoReviewDetailViewModel? = this.viewModel
        var rating = 0.0f
        var viewModelLoadingStateVisible = false
        var hideToolbar = false
        var toolbarTitle: String? = null
        var stateHandlerLocal: CheckedAction? = null
        var formattedCountSpannedString: SpannedString? = null
        var title: String? = null
        var subtitle: String? = null
        var actionLabel: String? = null
        var description: String? = null
        var badges: List<BadgeItem>? = null
        var hasSubtitle = false
        var hasBadges = false
        var prevEnable = false
        var nextEnable = false
        if (dirtyFlags and 0x1fL != 0L) {
            // The toolbar state is read once and shared by the loading-flag and title branches
            // below.
            val toolbarState = viewModel?.toolbarState
            if (dirtyFlags and 0x1dL != 0L) {
                val viewModelLoadingState = toolbarState?.loadingState as ObservableBoolean?
                updateRegistration(0, viewModelLoadingState)
                // A missing view model or flag reads as false.
                viewModelLoadingStateVisible = viewModelLoadingState?.get() ?: false
                if (dirtyFlags and 0x1dL != 0L) {
                    dirtyFlags = dirtyFlags or (if (viewModelLoadingStateVisible) 0x400L else 0x200L)
                }
                // The toolbar is hidden when the loading flag is false; it is only computed when
                // bit 0x1, 0x8 or 0x10 is set, which matches the condition of the toolbar block
                // below.
                hideToolbar = if (dirtyFlags and 0x19L != 0L) {
                    !viewModelLoadingStateVisible
                } else {
                    false
                }
            }
            if (dirtyFlags and 0x1aL != 0L) {
                val viewModelTitleText = toolbarState?.titleText as ObservableField<*>?
                updateRegistration(1, viewModelTitleText)
                toolbarTitle = viewModelTitleText?.get() as String?
            }
            // The pager handler is prepared only for a non-null view model; otherwise the pager
            // gets a null listener.
            if (dirtyFlags and 0x18L != 0L && viewModel != null) {
                stateHandlerLocal = stateHandler
                if (stateHandlerLocal == null) {
                    stateHandlerLocal = CheckedAction()
                    stateHandler = stateHandlerLocal
                }
                stateHandlerLocal.viewModel = viewModel
            }
            if (dirtyFlags and 0x1dL != 0L) {
                val viewModelItems = viewModel?.items
                updateRegistration(2, viewModelItems)
                // Read whenever 0x1d matches, because the arrows' visibility below combines item
                // state with the loading flag.
                val titleItemState = viewModelItems?.get() as TitleItemState?
                if (dirtyFlags and 0x1cL != 0L) {
                    val item = titleItemState?.item
                    formattedCountSpannedString = titleItemState?.formattedCountSpannedString
                    if (item != null) {
                        title = item.title
                        subtitle = item.subtitle
                        actionLabel = item.actionLabel
                        rating = item.rating
                        badges = item.badges
                        // The background image URL is held in description and loaded into
                        // backButton below.
                        description = item.backgroundImageUrl
                    }
                    // With a null item, subtitle and badges stay null, so both flags are false and
                    // the subtitle and tag layout are hidden.
                    val subtitleLength = subtitle?.length ?: 0
                    val badgesSize = badges?.size ?: 0
                    hasSubtitle = subtitleLength > 0
                    hasBadges = badgesSize > 0
                }
                // A null state leaves both arrows disabled and hidden.
                if (titleItemState != null) {
                    prevEnable = titleItemState.isPrevEnabled
                    nextEnable = titleItemState.isNextEnabled
                }
                if (dirtyFlags and 0x1dL != 0L) {
                    dirtyFlags = dirtyFlags or (if (prevEnable) 0x100L else 0x80L)
                }
                if (dirtyFlags and 0x1dL != 0L) {
                    dirtyFlags = dirtyFlags or (if (nextEnable) 0x40L else 0x20L)
                }
            }
        }
        var nextVisible = false
        var prevVisible = false
        if (dirtyFlags and 0x1dL != 0L) {
            // Example: nextEnable true with loading flag true shows the next arrow; if the loading
            // flag is false, the arrow is hidden whatever nextEnable is.
            nextVisible = if (nextEnable) viewModelLoadingStateVisible else false
            prevVisible = if (prevEnable) viewModelLoadingStateVisible else false
        }
        // Runs for item state, view model or full invalidation; the loading flag alone does not
        // re-bind these views.
        if (dirtyFlags and 0x1cL != 0L) {
            setBadges(tagLayout, badges)
            bindVisibility(tagLayout, hasBadges)
            // The same empty-logo drawable is passed for both drawable arguments, so a missing URL
            // still shows a defined image.
            loadImage(
                backButton,
                description,
                null,
                DrawableUtils.getDrawable(
                    backButton.getContext(),
                    R.drawable.ic_logo_empty
                ),
                DrawableUtils.getDrawable(
                    this.backButton.getContext(),
                    R.drawable.ic_logo_empty
                ),
                true
            )
            TextBindingAdapter.setText(mboundView10, title)
            TextBindingAdapter.setText(mboundView11, subtitle)
            bindVisibility(mboundView11, hasSubtitle)
            TextBindingAdapter.setText(mboundView12, formattedCountSpannedString)
            // Enabled state comes from the item state alone, while visibility (below) also needs
            // the loading flag.
            mboundView3.setEnabled(prevEnable)
            mboundView4.setEnabled(nextEnable)
            app.model.ViewBindingsKt.addStarView(mboundView9, rating)
            TextBindingAdapter.setText(countText, actionLabel)
        }
        if (dirtyFlags and 0x1dL != 0L) {
            // The fade transition starts on the root before the arrow visibility changes, so those
            // changes are animated.
            beginFadeTransition(mboundView0, null)
            bindVisibility(mboundView3, prevVisible)
            bindVisibility(mboundView4, nextVisible)
        }
        if (dirtyFlags and 0x19L != 0L) {
            // Loading flag true shows mboundView13 and scrollView and makes the toolbar visible;
            // false hides all three.
            bindVisibility(mboundView13, viewModelLoadingStateVisible)
            bindVisibility(scrollView, viewModelLoadingStateVisible)
            toolbar.setInvisible(hideToolbar)
        }
        // The callbacks are final fields, so they are attached only on full invalidation.
        if (dirtyFlags and 0x10L != 0L) {
            mboundView3.setOnClickListener(mCallback18)
            mboundView4.setOnClickListener(mCallback19)
        }
        if (dirtyFlags and 0x1aL != 0L) {
            toolbar.setTitle(toolbarTitle)
        }
        if (dirtyFlags and 0x18L != 0L) {
            // The pager gets the cached CheckedAction, or null when there is no view model.
            setThrottledClickListenerWithDelay(0L, photoPager, stateHandlerLocal)
        }
    }

    // Run on a pager click; flips the toolbar state's loading flag.
    class CheckedAction : () -> Any? {
        /**
         * toggle flips the observable, which calls onFieldChange(0), sets bit 0x1 and triggers a
         * rebind of the loading-dependent views.
         */
        var viewModel: PhotoReviewDetailViewModel? = null

        override fun invoke(): Any? {
            toggle(viewModel!!.toolbarState.loadingState as ObservableBoolean)
            return null
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // Views without binding expressions that must still be mapped, at indices 14, 15 and
            // 16.
            sViewsWithIds.put(R.id.ll_contents, 14)
            sViewsWithIds.put(R.id.cl_writer, 15)
            sViewsWithIds.put(R.id.ll_review_info, 16)
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Any id other than 115 returns false so the caller knows this layout has no such
        // variable.
        when (variableId) {
            115 -> setViewModel(value as PhotoReviewDetailViewModel?)
            else -> return false
        }
        return true
    }
}
