package app.binding2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingComponent
import app.bindings.ToolbarBindingsKt
import kr.zalnobex.me.idus.R

/**
 * Binding of layout/activity_order_refund (the refund request screen, OrderRefundActivity): the toolbar goes back; the
 * applicable-products notice (filterLayout: titleText, subtitleText) follows the state's applicable fields; the reason
 * field (searchInput) edits the state's detail reason two-way and re-checks the submit button through the view
 * model's reasonChangedListener; clearText empties the reason; submitText follows submitEnabled and sends the request;
 * below the notice the applicable count and the bundle notice, below the reason the refund policy lines.
 */
class SearchBinding2Impl private constructor(root: View) : SearchBinding2(
    null as DataBindingComponent?, root,
    checkNotNull(root.findViewById(R.id.back_icon)), checkNotNull(root.findViewById(R.id.container)),
    checkNotNull(root.findViewById(R.id.filter_layout)), checkNotNull(root.findViewById(R.id.result_list)),
    checkNotNull(root.findViewById(R.id.scroll_view)), checkNotNull(root.findViewById(R.id.toolbar)),
    checkNotNull(root.findViewById(R.id.divider)), checkNotNull(root.findViewById(R.id.title_text)),
    checkNotNull(root.findViewById(R.id.subtitle_text)), checkNotNull(root.findViewById(R.id.search_input)),
    checkNotNull(root.findViewById(R.id.clear_text)), checkNotNull(root.findViewById(R.id.submit_text))
) {
    private var dirtyFlags = 0L

    // The applicable count, the bundle notice and the refund policy lines (the state's cancelCountText, bundleMessage
    // shown while bundleVisible, and policyText: the refund information's refund_info lines, one "• line" each).
    private val countText: TextView = checkNotNull(root.findViewById(R.id.refund_count_text))
    private val bundleText: TextView = checkNotNull(root.findViewById(R.id.refund_bundle_text))
    private val policyText: TextView = checkNotNull(root.findViewById(R.id.refund_policy_text))

    init {
        setRootTag(root)
        ToolbarBindingsKt.bindToolbarBack(toolbar)
        searchInput.doAfterTextChanged { text ->
            val value = text?.toString().orEmpty()
            item?.let { model ->
                if (model.state.reasonSecondary.get() != value) {
                    model.state.reasonSecondary.set(value)
                    model.reasonChangedListener(value)
                }
            }
        }
        clearText.setOnClickListener { searchInput.text?.clear() }
        submitText.setOnClickListener { item?.submitRefund() }
        invalidateAll()
    }

    override fun setItem(item: kr.zalnobex.me.idus.presentation.order.refund.viewmodel.OrderRefundViewModel?) {
        this.item = item
        synchronized(this) { dirtyFlags = dirtyFlags or 0x1L }
        requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (value !is kr.zalnobex.me.idus.presentation.order.refund.viewmodel.OrderRefundViewModel) return false
        setItem(value)
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        synchronized(this) { dirtyFlags = dirtyFlags or (0x100L shl localFieldId) }
        return true
    }

    override fun executeBindings() {
        val flags: Long
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        if (flags == 0L) return
        val state = item?.state
        updateRegistration(0, state?.reasonSecondary)
        updateRegistration(1, state?.submitEnabled)
        updateRegistration(2, state?.applicableVisible)
        updateRegistration(3, state?.applicableTitle)
        updateRegistration(4, state?.applicableDescription)
        updateRegistration(5, state?.bundleVisible)
        updateRegistration(6, state?.bundleMessage)
        updateRegistration(7, state?.policyText)
        updateRegistration(8, state?.cancelCountText)
        val reason = state?.reasonSecondary?.get().orEmpty()
        if (searchInput.text?.toString() != reason) searchInput.setText(reason)
        submitText.isEnabled = state?.submitEnabled?.get() == true
        filterLayout.visibility = if (state?.applicableVisible?.get() == true) View.VISIBLE else View.GONE
        titleText.text = state?.applicableTitle?.get().orEmpty()
        subtitleText.text = state?.applicableDescription?.get().orEmpty()
        bundleText.visibility = if (state?.bundleVisible?.get() == true) View.VISIBLE else View.GONE
        bundleText.text = state?.bundleMessage?.get() ?: ""
        policyText.text = state?.policyText?.get() ?: ""
        countText.text = state?.cancelCountText?.get().orEmpty()
    }

    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 0x1fff01L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SearchBinding2 = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SearchBinding2 {
            val root = inflater.inflate(R.layout.activity_order_refund, parent, false)
            if (attachToParent) parent?.addView(root)
            return SearchBinding2Impl(root)
        }
    }
}
