package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.common.filter.viewmodel.SortViewModel
import kr.zalnobex.me.idus.v2.presentation.common.filter.views.SortBottomSheetFragment

/**
 * Binding of layout/fragment_sort_bottom_sheet (the sort sheet: title with a close button above the
 * sort options). The title shows the view model's sortState.title.
 */
class FragmentSortBottomSheetBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 1) {

    val tvTitle: AppCompatTextView = checkNotNull(root.findViewById<AppCompatTextView>(R.id.tv_title))
    val closeButton: AppCompatImageView = checkNotNull(root.findViewById<AppCompatImageView>(R.id.close_button))
    val recyclerView: RecyclerView = checkNotNull(root.findViewById<RecyclerView>(R.id.recycler_view))

    /** One bit per variable, in declaration order; all bits set means rebind everything. */
    private var dirtyFlags = 0L

    var activity: SortBottomSheetFragment? = null
        set(value) {
            field = value
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
        }

    var viewModel: SortViewModel? = null
        set(value) {
            field = value
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            requestRebind()
        }

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (value) {
            is SortBottomSheetFragment -> activity = value
            is SortViewModel -> viewModel = value
            else -> return false
        }
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        synchronized(this) {
            dirtyFlags = dirtyFlags or (0x100L shl localFieldId)
        }
        return true
    }

    override fun executeBindings() {
        val flags: Long
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        if (flags == 0L) return
        val title = viewModel?.sortState?.title
        updateRegistration(0, title)
        tvTitle.text = title?.get()
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x3L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentSortBottomSheetBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSortBottomSheetBinding {
            val root = inflater.inflate(R.layout.fragment_sort_bottom_sheet, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentSortBottomSheetBinding(root)
        }

        @JvmStatic
        fun bind(view: View): FragmentSortBottomSheetBinding = FragmentSortBottomSheetBinding(view)
    }
}
