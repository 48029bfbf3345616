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
import kr.zalnobex.me.idus.R
import app.anniversary2.OrderViewModel
import app.orderlist.OrderListAdapter

/**
 * Binding of layout/activity_order_list (order list with keyword search and year spinner). The search field shows and edits the state's searchKeyword;
 * the dim view follows the state's search mode; the list's OrderListAdapter gets the state's rows and its openRow.
 */
class ActivityOrderListBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 3) {

    val backButton: AppCompatImageView = checkNotNull(root.findViewById<AppCompatImageView>(R.id.back_button))
    val edtInput: AppCompatEditText = checkNotNull(root.findViewById<AppCompatEditText>(R.id.edt_input))
    val clearButton: AppCompatImageView = checkNotNull(root.findViewById<AppCompatImageView>(R.id.clear_button))
    val sortSpinner: AppCompatSpinner = checkNotNull(root.findViewById<AppCompatSpinner>(R.id.sort_spinner))
    val resultList: RecyclerView = checkNotNull(root.findViewById<RecyclerView>(R.id.result_list))
    val vDim: View = checkNotNull(root.findViewById<View>(R.id.v_dim))

    /** One bit per variable, in declaration order; all bits set means rebind everything. */
    private var dirtyFlags = 0L

    var state: OrderViewModel? = null
        set(value) {
            field = value
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            requestRebind()
        }

    init {
        setRootTag(root)
        // Two-way: typed text goes back into the keyword that search() reads.
        edtInput.doAfterTextChanged { text ->
            state?.searchKeyword?.let { keyword ->
                if (keyword.value != text?.toString()) keyword.value = text?.toString().orEmpty()
            }
        }
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (value) {
            is OrderViewModel -> state = value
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
        val keyword = state?.searchKeyword
        updateLiveDataRegistration(0, keyword)
        val text = keyword?.value.orEmpty()
        if (edtInput.text?.toString() != text) edtInput.setText(text)
        val searchMode = state?.uiState?.isSearchMode
        updateRegistration(1, searchMode)
        vDim.visibility = if (searchMode?.get() == true) View.VISIBLE else View.GONE
        val items = state?.items
        updateRegistration(2, items)
        (resultList.adapter as? OrderListAdapter)?.submit(items.orEmpty(), state?.let { it::openRow })
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0xff01L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityOrderListBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityOrderListBinding {
            val root = inflater.inflate(R.layout.activity_order_list, parent, false)
            if (attachToParent) parent?.addView(root)
            return ActivityOrderListBinding(root)
        }

        @JvmStatic
        fun bind(view: View): ActivityOrderListBinding = ActivityOrderListBinding(view)
    }
}
