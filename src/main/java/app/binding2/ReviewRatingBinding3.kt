/*
 * Binds a review-rating layout with fixed values only. Both groups are hidden, the rating is
 * zeroed, the title is cleared and the subtitle gets the parenthesised-decimal format filled with
 * 0. invalidateAll sets bit 0x4, which lies inside masks 0x5 and 0x6, so a full pass runs both
 * blocks, while executeBindings clears the flags under the instance lock.
 */
package app.binding2

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import kr.zalnobex.me.idus.common.widget.rating.RatingView
import app.model.bindVisibility
import textutils.TextBindingAdapter

class ReviewRatingBinding3(
    component: androidx.databinding.DataBindingComponent,
    view: View,
    priceLayout: Group,
    imageLayout: Group,
    ratingView: RatingView,
    titleView: AppCompatTextView,
    subtitleView: AppCompatTextView
) : ProductInfoBinding5(
    component, view, priceLayout, imageLayout, ratingView, titleView,
    subtitleView
) {

    /**
     * Starts at 0; only invalidateAll sets bits here, so executeBindings writes nothing until it
     * is called.
     */
    var mDirtyFlags: Long = 0

    override fun executeBindings() {
        var dirtyFlags = 0L
        var subtitleText: String? = null
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        if (dirtyFlags and 0x5L != 0L) {
            if (dirtyFlags and 0x5L != 0L) {
                dirtyFlags = dirtyFlags or 0x8L
            }
            // String.format uses the default locale and fills the resource's format with the
            // constant 0.
            subtitleText = String.format(
                this.subtitleView.getResources()
                    .getString(kr.zalnobex.me.idus.R.string.format_decimal_inside_parenthesis),
                0)
        }
        // safeUnbox maps the null Int to 0, so the colour written below is 0.
        val titleViewTextColor = if (dirtyFlags and 0x6L != 0L) androidx.databinding.ViewDataBinding.safeUnbox(null as Int?) else 0
        if (dirtyFlags and 0x5L != 0L) {
            // The inherited views are cast to Group because bindVisibility is called with the
            // Group type here.
            bindVisibility(this.priceView as Group, false)
            bindVisibility(this.imageView as Group, false)
            (this.ratingView as RatingView).ratingValue = 0.0f
            TextBindingAdapter.bindText(this.titleView, null)
            TextBindingAdapter.bindText(this.subtitleView, subtitleText)
        }
        if (dirtyFlags and 0x6L != 0L) {
            (this.titleView).setTextColor(titleViewTextColor)
        }
    }

    /**
     * Returns true while any dirty bit is still unconsumed.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    companion object {

        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // Registers the tv_review view for slot 6 of the mapped array.
            sViewsWithIds.put(kr.zalnobex.me.idus.R.id.tv_review, 6)
        }
    }

    /** This layout has no variables, so no id is accepted. */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
}
