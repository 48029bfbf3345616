package views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.review.my.writable.viewmodel.WritableReviewViewModel

/**
 * Binding of layout/fragment_writable_review_list (reviews still to write). The public
 * component/view constructor is the one DataBinderMapperImpl calls for DataBindingUtil.inflate.
 */
class FragmentWritableReviewListBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    val recyclerView: RecyclerView = checkNotNull(root.findViewById<RecyclerView>(R.id.recycler_view))

    /** One bit per variable, in declaration order. */
    private var dirtyFlags = 0L

    var viewModel: WritableReviewViewModel? = null
        set(value) {
            field = value
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            requestRebind()
        }

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (value) {
            is WritableReviewViewModel -> viewModel = value
            else -> return false
        }
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L
        }
        // The layout binds no expressions to the variable; it is held for the screen's callers.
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
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentWritableReviewListBinding {
            val root = inflater.inflate(R.layout.fragment_writable_review_list, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentWritableReviewListBinding(null, root)
        }

        @JvmStatic
        fun bind(view: View): FragmentWritableReviewListBinding = FragmentWritableReviewListBinding(null, view)
    }
}
