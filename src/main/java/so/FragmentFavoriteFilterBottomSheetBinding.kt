package so

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.filter.presenter.FilterListPresenter
import kr.zalnobex.me.idus.R

/**
 * Binding of layout/fragment_favorite_filter_bottom_sheet (the favorite screen's filter sheet: one
 * list of filter sections). The list is filled by the sheet's adapter; the view model is held for
 * the sheet's bound state.
 */
class FragmentFavoriteFilterBottomSheetBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    val filterList: RecyclerView = checkNotNull(root.findViewById<RecyclerView>(R.id.filter_list))

    /** One bit per variable, in declaration order; all bits set means rebind everything. */
    private var dirtyFlags = 0L

    var viewModel: FilterListPresenter? = null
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
            is FilterListPresenter -> viewModel = value
            else -> return false
        }
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L
        }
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
        fun inflate(inflater: LayoutInflater): FragmentFavoriteFilterBottomSheetBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentFavoriteFilterBottomSheetBinding {
            val root = inflater.inflate(R.layout.fragment_favorite_filter_bottom_sheet, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentFavoriteFilterBottomSheetBinding(root)
        }

        @JvmStatic
        fun bind(view: View): FragmentFavoriteFilterBottomSheetBinding = FragmentFavoriteFilterBottomSheetBinding(view)
    }
}
