/*
 * Binds a nullable visible flag to a Lottie animation view. setVisible marks a dirty bit and
 * requests a rebind. executeBindings then either shows the view and plays the animation with a
 * hide listener attached, or cancels the animation and hides the view. The dirty bits are shared
 * state, guarded by synchronizing on the binding.
 */
package app.binding2

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.model.LottieHideListener
import com.airbnb.lottie.LottieAnimationView
import app.model.ViewBindingsKt as ViewExtensions
import kr.zalnobex.me.idus.R

class LottieAnimationBinding(bindingComponent: DataBindingComponent?, view: View, view1: LottieAnimationView): LottieBinding(bindingComponent, view, view1) {
    /**
     * Bit 0x1 is set by setVisible and bit 0x2 by invalidateAll; executeBindings acts when either
     * bit is set and clears both.
     */
    var dirtyFlags: Long = 0

    /** Maps the inflated layout_empathy_animation: root, the animation (binding_1) and the two guidelines. */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(bindingComponent, view,
        ViewDataBinding.mapBindings(bindingComponent, view, 4, null, VIEW_IDS)[1] as LottieAnimationView) {
        view.tag = null
        animation.tag = null
        setRootTag(view)
        // Runs only after the views are mapped and tagged, so the first pass has a view to bind.
        invalidateAll()
    }

    companion object {
        @JvmField
        val VIEW_IDS = SparseIntArray()

        init {
            // The two guidelines only take binding slots 2 and 3; no field keeps them.
            VIEW_IDS.put(R.id.gl_empathy_left, 2)
            VIEW_IDS.put(R.id.gl_empathy_right, 3)
        }
    }

    override fun setVisible(visible: Boolean?) {
        this.visible = visible
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(119)
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val visible = this.visible
        if (dirtyFlags and 3L != 0L) {
            val animationView = this.animation
            // Listeners are cleared on every pass, so repeated rebinds never stack more than one
            // hide listener on the view.
            animationView.removeAllAnimatorListeners()
            // A null flag is handled the same as false; the early return skips the cancel-and-hide
            // path.
            if (visible == true) {
                ViewExtensions.setVisible(animationView, true)
                val hideListener = LottieHideListener(animationView)
                animationView.addAnimatorListener(hideListener)
                animationView.playAnimation()
                return
            }
            animationView.cancelAnimation()
            ViewExtensions.setVisible(animationView, false)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (dirtyFlags != 0L) {
                true
            } else false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, dropping any pending setVisible bit; 0x2 alone still passes
            // the mask of 3, so the next pass rebinds.
            dirtyFlags = 2L
        }
        super.requestRebind()
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            119 -> setVisible(value as Boolean?)
            else -> return false
        }
        return true
    }
}
