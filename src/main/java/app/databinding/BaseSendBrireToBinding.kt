package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import gift.send.BrireToSendViewModel
import kr.zalnobex.me.idus.R
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.AppCompatEditText

/**
 * Binding of layout/base_send_brire_to (point gift send page: contact search and contact list).
 */
class BaseSendBrireToBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    /** One bit per variable, in declaration order. */
    private var dirtyFlags = 0L

    var viewModel: BrireToSendViewModel? = null
        set(value) {
            field = value
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            requestRebind()
        }

    val container: Container = Container(checkNotNull(root.findViewById<View>(R.id.container)))

    /** Views inside the container container. */
    class Container(val root: View) {
        val etSearch: AppCompatEditText = checkNotNull(root.findViewById<AppCompatEditText>(R.id.et_search))
        val list: RecyclerView = checkNotNull(root.findViewById<RecyclerView>(R.id.list))
    }

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (value) {
            is BrireToSendViewModel -> viewModel = value
            else -> return false
        }
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L
        }
        // The layout binds no expressions to the variables; they are held for the screen's callers.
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
        fun inflate(inflater: LayoutInflater): BaseSendBrireToBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BaseSendBrireToBinding {
            val root = inflater.inflate(R.layout.base_send_brire_to, parent, false)
            if (attachToParent) parent?.addView(root)
            return BaseSendBrireToBinding(root)
        }

        @JvmStatic
        fun bind(view: View): BaseSendBrireToBinding = BaseSendBrireToBinding(view)
    }
}
