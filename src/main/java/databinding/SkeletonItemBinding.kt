package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import kr.zalnobex.me.idus.R

/**
 * Binding of layout/skeleton_item (a loading placeholder row whose view runs the shimmer animation).
 */
class SkeletonItemBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    val skeletonView: View = checkNotNull(root.findViewById<View>(R.id.skeleton_view))

    /** One bit per variable, in declaration order. */
    private var dirtyFlags = 0L

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L
        }
        // The layout binds no expressions; the views are set by the screen's callers.
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SkeletonItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SkeletonItemBinding {
            val root = inflater.inflate(R.layout.skeleton_item, parent, false)
            if (attachToParent) parent?.addView(root)
            return SkeletonItemBinding(root)
        }

        @JvmStatic
        fun bind(view: View): SkeletonItemBinding = SkeletonItemBinding(view)
    }
}
