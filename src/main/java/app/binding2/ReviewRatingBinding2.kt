/*
 * Binds a product summary row to a ProductSummary: badges, thumbnail, star rating, name and brand.
 * bindViewModel marks bit 1 and invalidateAll marks bit 2. executeBindings takes the bits under
 * the lock and, if either is set, reads every field from the view model and applies them in one
 * pass. No observable fields are watched, so the row changes only when a new summary is bound or
 * everything is invalidated.
 */
package app.binding2

import app.model.bindVisibility
import app.model.loadImage
import app.model.ViewBindingsKt.setBadges
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.badge2.BadgeItem
import com.nex3z.flowlayout.FlowLayout
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.widget.rating.RatingView
import app.product.info.ProductSummary
import textutils.TextBindingAdapter

class ReviewRatingBinding2(
    bindingComponent: DataBindingComponent?,
    root: View,
    badgeLayout: FlowLayout,
    productImage: AppCompatImageView,
    ratingView: RatingView,
    nameText: AppCompatTextView,
    brandText: AppCompatTextView
) : RatingItemBinding(bindingComponent, root, badgeLayout, productImage, ratingView, nameText, brandText) {
    /**
     * Dirty bits: 1 view model set, 2 full rebind. The field is read and written under
     * synchronized(this).
     */
    var mDirtyFlags: Long = 0L

    /** Binds an inflated layout_review_info (the binder mapper's entry): badges, image, rating, name, brand = binding_1..5. */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null))

    /**
     * Clears the inflation tags on the root and the five bound views, tags the root with this
     * binding, and schedules the first pass.
     */
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : this(
        bindingComponent, root, bindings[1] as FlowLayout, bindings[2] as AppCompatImageView, bindings[3] as RatingView,
        bindings[4] as AppCompatTextView, bindings[5] as AppCompatTextView
    ) {
        (bindings[0] as View).tag = null
        badgeContainer.tag = null
        thumbnailImage.tag = null
        ratingView.tag = null
        nameText.tag = null
        brandText.tag = null
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Bit 1 is inside mask 3, so binding a new summary rebinds every view.
     */
    override fun bindViewModel(data: ProductSummary?) {
        viewModel = data
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(115)
        requestRebind()
    }

    public override fun executeBindings() {
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val viewModel = this.viewModel
        // Mask 3 joins the view model bit and the full-rebind bit.
        val viewModelFlags = dirtyFlags and 3L
        var hasBadges = false
        var badgeItems: List<BadgeItem>? = null
        var imageUrl: String? = null
        var brand: String? = null
        var name: String? = null
        var rating = 0.0f
        if (viewModelFlags != 0L) {
            if (viewModel != null) {
                brand = viewModel.brand
                imageUrl = viewModel.imageUrl
                rating = viewModel.rating
                badgeItems = viewModel.badges
                name = viewModel.name
            }
            // Badges show only for a non-empty list. A null list and an empty list both count as
            // size 0, so hasBadges stays false.
            if ((badgeItems?.size ?: 0) > 0) {
                hasBadges = true
            }
        }
        if (viewModelFlags != 0L) {
            // setBadges receives the list even when it is null; visibility then follows hasBadges.
            setBadges(badgeContainer, badgeItems)
            bindVisibility(badgeContainer, hasBadges)
            // With no view model, every value stays at its default: null texts and URL, and a
            // rating of 0.
            loadImage(thumbnailImage, imageUrl, null, null, null, true)
            app.model.ViewBindingsKt.addStarView(ratingView, rating)
            TextBindingAdapter.setText(nameText, name)
            TextBindingAdapter.setText(brandText, brand)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Bit 2 alone triggers a full pass because it lies inside mask 3.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    /**
     * No observable is registered, so there is never a field change to handle.
     */
    public override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        return false
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.ll_rating, 6)
        }
    }

    /** This layout has no variables, so no id is accepted. */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
}
