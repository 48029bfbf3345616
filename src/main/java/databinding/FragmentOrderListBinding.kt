package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.order.list.product.viewmodel.OrderListViewModel

/**
 * Binding of layout/fragment_order_list (order list tab with keyword search, year spinner and pull to refresh). The search field shows and edits the view model's searchKeyword.
 */
class FragmentOrderListBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 1) {

    val searchEditText: AppCompatEditText = checkNotNull(root.findViewById<AppCompatEditText>(R.id.search_edit_text))
    val closeImage: AppCompatImageView = checkNotNull(root.findViewById<AppCompatImageView>(R.id.close_image))
    val searchButton: AppCompatImageView = checkNotNull(root.findViewById<AppCompatImageView>(R.id.search_button))
    val spinner: AppCompatSpinner = checkNotNull(root.findViewById<AppCompatSpinner>(R.id.spinner))
    val swipeRefreshLayout: SwipeRefreshLayout = checkNotNull(root.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout))
    val recyclerView: RecyclerView = checkNotNull(root.findViewById<RecyclerView>(R.id.recycler_view))
    val vDim: View = checkNotNull(root.findViewById<View>(R.id.v_dim))

    /** One bit per variable, in declaration order; all bits set means rebind everything. */
    private var dirtyFlags = 0L

    var viewModel: OrderListViewModel? = null
        set(value) {
            field = value
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            requestRebind()
        }

    init {
        setRootTag(root)
        // Two-way: typed text goes back into the keyword the search reads.
        searchEditText.doAfterTextChanged { text ->
            viewModel?.searchKeyword?.let { keyword ->
                if (keyword.get() != text?.toString()) keyword.set(text?.toString().orEmpty())
            }
        }
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (value) {
            is OrderListViewModel -> viewModel = value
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
        val keyword = viewModel?.searchKeyword
        updateRegistration(0, keyword)
        val text = keyword?.get().orEmpty()
        if (searchEditText.text?.toString() != text) searchEditText.setText(text)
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
        fun inflate(inflater: LayoutInflater): FragmentOrderListBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentOrderListBinding {
            val root = inflater.inflate(R.layout.fragment_order_list, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentOrderListBinding(root)
        }

        @JvmStatic
        fun bind(view: View): FragmentOrderListBinding = FragmentOrderListBinding(view)
    }
}
