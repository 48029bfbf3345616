package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.order.change.OrderChangeViewModel
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.enums.NetworkStatus

/**
 * Binding of layout/activity_order_exchange (the exchange request detail): the exchange reason and
 * memo texts and the two action buttons, all read from the view model's buttonState; the progress
 * bar shows while its status is LOADING.
 */
class ActivityOrderExchangeBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 5) {

    val tvReason: AppCompatTextView = checkNotNull(root.findViewById(R.id.tv_reason))
    val tvMemo: android.widget.TextView = checkNotNull(root.findViewById(R.id.tv_memo)) // an edit text: the memo is typed
    val btnPrimary: AppCompatButton = checkNotNull(root.findViewById(R.id.btn_primary))
    val btnSecondary: AppCompatButton = checkNotNull(root.findViewById(R.id.btn_secondary))
    val pbLoading: ProgressBar = checkNotNull(root.findViewById(R.id.pb_loading))

    /** 0x1 a new view model; 0x100 shl n the observed field n changed. */
    private var dirtyFlags = 0L

    var viewModel: OrderChangeViewModel? = null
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
        if (value is OrderChangeViewModel) {
            viewModel = value
            return true
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        synchronized(this) {
            dirtyFlags = dirtyFlags or (0x100L shl localFieldId)
        }
        return true
    }

    override fun executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L
        }
        val state = viewModel?.buttonState
        updateRegistration(0, state?.reasonText)
        updateRegistration(1, state?.memoText)
        updateRegistration(2, state?.isPrimaryButtonVisible)
        updateRegistration(3, state?.isSecondaryButtonVisible)
        updateRegistration(4, state?.status)
        tvReason.text = state?.reasonText?.get()
        tvMemo.text = state?.memoText?.get()
        btnPrimary.visibility = if (state?.isPrimaryButtonVisible?.get() == true) View.VISIBLE else View.GONE
        btnSecondary.visibility = if (state?.isSecondaryButtonVisible?.get() == true) View.VISIBLE else View.GONE
        pbLoading.visibility = if (state?.status?.get() == NetworkStatus.LOADING) View.VISIBLE else View.GONE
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
        fun inflate(inflater: LayoutInflater): ActivityOrderExchangeBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityOrderExchangeBinding {
            val root = inflater.inflate(R.layout.activity_order_exchange, parent, false)
            if (attachToParent) parent?.addView(root)
            return ActivityOrderExchangeBinding(root)
        }

        @JvmStatic
        fun bind(view: View): ActivityOrderExchangeBinding = ActivityOrderExchangeBinding(view)
    }
}
