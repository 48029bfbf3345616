package so

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.address.search.viewmodel.AddressSearchViewModel

/**
 * Binding of layout/activity_address_search as the address search screen shows it: the search field
 * and the list of found addresses. The list is filled by the screen's adapter; the view model is held
 * for the screen's bound state.
 */
class ActivityAddressSearchBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    val searchEditText: EditText = checkNotNull(root.findViewById<EditText>(R.id.search_edit_text))

    val recyclerView: RecyclerView = checkNotNull(root.findViewById<RecyclerView>(R.id.recycler_view))

    /** One bit per variable, in declaration order; all bits set means rebind everything. */
    private var dirtyFlags = 0L

    var viewModel: AddressSearchViewModel? = null
        set(value) {
            field = value
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            requestRebind()
        }

    init {
        setRootTag(root)
        // The field is bound both ways in effect: what is typed becomes the search keyword that the
        // view model reads when the search runs.
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                viewModel?.searchState?.keyword?.set(s?.toString().orEmpty())
            }
        })
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (value) {
            is AddressSearchViewModel -> viewModel = value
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
        fun inflate(inflater: LayoutInflater): ActivityAddressSearchBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityAddressSearchBinding {
            val root = inflater.inflate(R.layout.activity_address_search, parent, false)
            if (attachToParent) parent?.addView(root)
            return ActivityAddressSearchBinding(root)
        }

        @JvmStatic
        fun bind(view: View): ActivityAddressSearchBinding = ActivityAddressSearchBinding(view)
    }
}
