package kr.zalnobex.me.idus.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.cart.CartListViewModel
import app.cart.state2.CartAction
import app.model.setThrottledClickListenerWithDelay
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ObservableField
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.enums.NetworkStatus

/**
 * Binding of layout/activity_coupon_master (coupon list above the coupon master list, the apply button below them). The progress bar shows while networkStatus is LOADING.
 */
class ActivityCouponMasterBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 1) {

    val firstList: RecyclerView = checkNotNull(root.findViewById<RecyclerView>(R.id.first_list))
    val secondList: RecyclerView = checkNotNull(root.findViewById<RecyclerView>(R.id.second_list))
    val pbLoading: ProgressBar = checkNotNull(root.findViewById<ProgressBar>(R.id.pb_loading))
    /** The apply button (CouponMasterBinding's title view): the selection's discount label, its tap applies the selection. */
    val applyButton: AppCompatTextView = checkNotNull(root.findViewById<AppCompatTextView>(R.id.tv_coupon_master_apply))

    /** One bit per variable, in declaration order; all bits set means rebind everything. */
    private var dirtyFlags = 0L

    var listener: CartListViewModel? = null
        set(value) {
            field = value
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            requestRebind()
        }

    var networkStatus: NetworkStatus? = null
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
            is CartListViewModel -> listener = value
            is NetworkStatus -> networkStatus = value
            else -> return false
        }
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Field 0: the listener's discount label (uiState.g) changed.
        if (localFieldId != 0) return false
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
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
        if ((flags and 0x2L) != 0L) {
            pbLoading.visibility = if (networkStatus == NetworkStatus.LOADING) View.VISIBLE else View.GONE
        }
        val viewModel = listener
        // The apply button shows the selection's total discount label (the coupon master's price info, uiState.g) and,
        // as CouponMasterBinding's RetryAction does, hands the view model the load of the cart with the current
        // selection (CartAction.LoadCart with the request built from it; the coupon master log's apply click).
        @Suppress("UNCHECKED_CAST")
        val label = viewModel?.uiState?.g as ObservableField<String>?
        if ((flags and 0x5L) != 0L) {
            updateRegistration(0, label)
            applyButton.text = label?.get().orEmpty()
        }
        if ((flags and 0x1L) != 0L) {
            val apply: (() -> Unit)? = viewModel?.let { model -> { model.onEntityUpdated(CartAction.LoadCart(model.buildRequest())) } }
            setThrottledClickListenerWithDelay(0L, applyButton, apply)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x7L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityCouponMasterBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityCouponMasterBinding {
            val root = inflater.inflate(R.layout.activity_coupon_master, parent, false)
            if (attachToParent) parent?.addView(root)
            return ActivityCouponMasterBinding(root)
        }

        @JvmStatic
        fun bind(view: View): ActivityCouponMasterBinding = ActivityCouponMasterBinding(view)
    }
}
