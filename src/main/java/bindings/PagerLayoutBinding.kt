package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.product.detail.view.preview.view.InfiniteViewPagerWithPreviewIndicator

/**
 * Binding of layout/pager_layout (an image pager with its preview indicator).
 */
class PagerLayoutBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    val pagerView: InfiniteViewPagerWithPreviewIndicator = checkNotNull(root.findViewById<InfiniteViewPagerWithPreviewIndicator>(R.id.pager_view))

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
        fun inflate(inflater: LayoutInflater): PagerLayoutBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PagerLayoutBinding {
            val root = inflater.inflate(R.layout.pager_layout, parent, false)
            if (attachToParent) parent?.addView(root)
            return PagerLayoutBinding(root)
        }

        @JvmStatic
        fun bind(view: View): PagerLayoutBinding = PagerLayoutBinding(view)
    }
}
