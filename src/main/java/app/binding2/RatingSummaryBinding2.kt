/*
 * Binds a rating-summary layout that has no variables, so every pass writes the same fixed values.
 * Both groups are hidden, the rating is set to zero, the second text is cleared and the third text
 * gets the parenthesised-decimal format filled with 0. The views may come from several root views,
 * and mapBindings maps six slots across them. invalidateAll sets bit 0x10, which lies inside masks
 * 0x11, 0x12, 0x14 and 0x18, so a full pass runs every block.
 */
package app.binding2

import android.view.View
import android.view.ViewParent
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import kr.zalnobex.me.idus.common.widget.rating.RatingView
import app.model.bindVisibility
import constraint.AddressMapper
import textutils.TextBindingAdapter

class RatingSummaryBinding2 private constructor(
    component: androidx.databinding.DataBindingComponent,
    views: Array<View>,
    els: Array<Any?>
) : RatingGroupBinding(
    component, views[0],
    els[3] as Group,
    els[0] as Group,
    els[1] as RatingView,
    els[4] as AppCompatTextView,
    els[5] as AppCompatTextView,
    els[2] as AppCompatTextView
) {

    /**
     * Starts with all bits set; the init block's invalidateAll then replaces this with 0x10.
     */
    var mDirtyFlags: Long = -1

    constructor(component: androidx.databinding.DataBindingComponent, views: Array<View>) : this(
            component, views, androidx.databinding.ViewDataBinding.mapBindings(
            component, views, 6
    , null, null))

    /**
     * The initializer above runs first, since Kotlin runs property initializers and init blocks in
     * declaration order.
     */
    init {
        this.firstGroup.tag = null
        this.secondGroup.tag = null
        this.ratingView.tag = null
        this.firstText.tag = null
        this.secondText.tag = null
        this.thirdText.tag = null
        setRootTag(views)
        invalidateAll()
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        var subtitleText: String? = null
        var layout: ConstraintLayout? = null
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        if (dirtyFlags and 0x11L != 0L) {
            if (dirtyFlags and 0x11L != 0L) {
                dirtyFlags = dirtyFlags or 0x20L
            }
            // String.format here uses the default locale, and the format resource is filled with
            // the constant 0.
            subtitleText = String.format(
                this.thirdText.getResources().getString(kr.zalnobex.me.idus.R.string.format_decimal_inside_parenthesis),
                0)
        }
        // safeUnbox turns a null Int into 0, so the colour value is 0 on both branches.
        val titleTextColor = if (dirtyFlags and 0x12L != 0L) androidx.databinding.ViewDataBinding.safeUnbox(null as Int?) else 0
        if (dirtyFlags and 0x11L != 0L) {
            bindVisibility(this.firstGroup, false)
            bindVisibility(this.secondGroup, false)
            this.ratingView.ratingValue = 0.0f
            TextBindingAdapter.bindText(this.secondText, null)
            TextBindingAdapter.bindText(this.thirdText, subtitleText)
        }
        // The constraint is applied only when the rating view's direct parent is a
        // ConstraintLayout; any other parent skips this step.
        if (dirtyFlags and 0x14L != 0L) {
            val ratingView: View = this.ratingView
            val parent: ViewParent? = ratingView.getParent()
            if (parent is ConstraintLayout) {
                layout = parent
            }
            if (layout != null) {
                AddressMapper.applyConstraint(layout, ratingView.getId(), 0)
            }
        }
        if (dirtyFlags and 0x18L != 0L) {
            val ratingView: View = this.ratingView
            ratingView.getLayoutParams()
        }
        if (dirtyFlags and 0x12L != 0L) {
            (this.secondText).setTextColor(titleTextColor)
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
            this.mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    /**
     * No observable fields are registered, so field changes never schedule a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /** This layout has no variables, so no id is accepted. */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
}
