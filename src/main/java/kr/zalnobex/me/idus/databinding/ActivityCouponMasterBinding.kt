package kr.zalnobex.me.idus.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.cart.CartListViewModel
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.enums.NetworkStatus

/**
 * Binding of layout/activity_coupon_master (coupon list above the coupon master list). The progress bar shows while networkStatus is LOADING.
 */
class ActivityCouponMasterBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    val firstList: RecyclerView = checkNotNull(root.findViewById<RecyclerView>(R.id.first_list))
    val secondList: RecyclerView = checkNotNull(root.findViewById<RecyclerView>(R.id.second_list))
    val pbLoading: ProgressBar = checkNotNull(root.findViewById<ProgressBar>(R.id.pb_loading))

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
        return false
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
