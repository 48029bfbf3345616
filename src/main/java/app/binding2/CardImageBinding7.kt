/*
 * Binds a fixed layout with no variables: a root ConstraintLayout, two CardViews, three images and
 * a text view, all set to a hidden or empty state whenever the binding is invalidated. No
 * observables are registered and setVariable accepts nothing. That makes invalidateAll (bit 0x4)
 * the only source of dirty bits that lead executeBindings to do work.
 */
package app.binding2

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import drawables.DrawableUtils
import kr.zalnobex.me.idus.R
import app.model.loadImage
import app.model.setVisibleOrGone

class CardImageBinding7(
    component: DataBindingComponent,
    view: View,
    rootLayout: ConstraintLayout,
    topCard: CardView,
    bottomCard: CardView,
    imageA: AppCompatImageView,
    imageB: AppCompatImageView,
    imageC: AppCompatImageView,
    textView: AppCompatTextView
) : BaseCardImageBinding(
    component,
    view,
    rootLayout,
    topCard,
    bottomCard,
    imageA,
    imageB,
    imageC,
    textView
) {
    /**
     * Pending bits, read and cleared under the lock in executeBindings; in this class only
     * invalidateAll sets them, to 0x4.
     */
    var dirtyFlags: Long = 0

    public override fun executeBindings() {
        var flags: Long
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0
        }
        var count = false
        var firstImageVisibility = 0
        var firstCardVisibility = 0
        var secondCardVisibility = 0
        // Whenever this block runs, count is set to true, so the later showLogo is true as well.
        if (flags and 0x5L != 0L) {
            count = true
            if (flags and 0x5L != 0L) {
                flags = flags or 0x8000L
            }
            if (flags and 0x5L != 0L) {
                flags = flags or 0x88L
            }
            if (flags and 0x5L != 0L) {
                flags = flags or 0x400L
            }
            if (flags and 0x5L != 0L) {
                flags = flags or 0x20020L
            }
        }
        val isLogoVisible = flags and 0x200L != 0L && TextUtils.isEmpty(null as String?)
        if (flags and 0x5L != 0L) {
            // Because count is true here, showLogo is true, which makes firstImageVisibility GONE;
            // both card visibilities are GONE in every case.
            val showLogo = if (count) true else isLogoVisible
            if (flags and 0x5L != 0L) {
                flags = flags or if (showLogo) 0x5000L else 0x2800L
            }
            firstImageVisibility = if (showLogo) View.GONE else View.VISIBLE
            firstCardVisibility = View.GONE
            secondCardVisibility = View.GONE
        }

        if (flags and 0x5L != 0L) {
            // The root layout takes firstCardVisibility too, so with the values above the root,
            // both cards and imageA all end up GONE.
            rootLayout.visibility = firstCardVisibility
            topCard.visibility = firstCardVisibility
            bottomCard.visibility = secondCardVisibility
            imageA.visibility = firstImageVisibility
            imageA.apply {
                // Each of the three images gets the same request: no url, center-crop scaling,
                // ic_logo_empty as both placeholder and error drawable, and no circle crop.
                loadImage(
                    url = null,
                    scaleType = "center_crop",
                    placeholder = DrawableUtils.getDrawable(context, R.drawable.ic_logo_empty),
                    error = DrawableUtils.getDrawable(context, R.drawable.ic_logo_empty),
                    circleCrop = false
                )
            }
            imageB.apply {
                loadImage(
                    url = null,
                    scaleType = "center_crop",
                    placeholder = DrawableUtils.getDrawable(context, R.drawable.ic_logo_empty),
                    error = DrawableUtils.getDrawable(context, R.drawable.ic_logo_empty),
                    circleCrop = false
                )
            }
            imageC.apply {
                loadImage(
                    url = null,
                    scaleType = "center_crop",
                    placeholder = DrawableUtils.getDrawable(context, R.drawable.ic_logo_empty),
                    error = DrawableUtils.getDrawable(context, R.drawable.ic_logo_empty),
                    circleCrop = false
                )
            }
            // The text view is hidden twice, first through the helper and then by setting GONE
            // directly, so it ends GONE.
            textView.setVisibleOrGone(visible = false)
            textView.visibility = View.GONE
        }
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    public override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4
        }
        requestRebind()
    }

    /**
     * Always false, since nothing here registers an observable with updateRegistration.
     */
    public override fun onFieldChange(
        localFieldId: Int,
        observable: Any?,
        fieldId: Int
    ): Boolean = false

    companion object {
        /**
         * Maps the image card id to slot 7 of the array that mapBindings fills.
         */
        val viewIds = SparseIntArray().apply {
            put(R.id.cv_image_1, 7)
        }
    }

    /** This layout has no variables, so no id is accepted. */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
}
