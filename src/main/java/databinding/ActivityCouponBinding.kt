package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.coupon.main.viewmodel.CouponViewModel

/**
 * Binding of layout/activity_coupon (coupon code registration above the coupon tabs). The code field edits the view model's couponCode, the button registers it and the error text shows errorMessage.
 */
class ActivityCouponBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 2) {

    val couponCodeInput: AppCompatEditText = checkNotNull(root.findViewById<AppCompatEditText>(R.id.coupon_code_input))
    val registerButton: AppCompatButton = checkNotNull(root.findViewById<AppCompatButton>(R.id.register_button))
    val tvErrorMessage: AppCompatTextView = checkNotNull(root.findViewById<AppCompatTextView>(R.id.tv_error_message))
    val tabLayout: TabLayout = checkNotNull(root.findViewById<TabLayout>(R.id.tab_layout))
    val viewPager: ViewPager2 = checkNotNull(root.findViewById<ViewPager2>(R.id.view_pager))

    /** One bit per variable, in declaration order; all bits set means rebind everything. */
    private var dirtyFlags = 0L

    var viewModel: CouponViewModel? = null
        set(value) {
            field = value
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            requestRebind()
        }

    init {
        setRootTag(root)
        // Two-way: typed text goes back into the code that registration sends.
        couponCodeInput.doAfterTextChanged { text ->
            viewModel?.couponCode?.let { code ->
                if (code.get() != text?.toString()) code.set(text?.toString().orEmpty())
            }
        }
        registerButton.setOnClickListener { viewModel?.postCouponRegistration() }
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (value) {
            is CouponViewModel -> viewModel = value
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
        val code = viewModel?.couponCode
        updateRegistration(0, code)
        val text = code?.get().orEmpty()
        if (couponCodeInput.text?.toString() != text) couponCodeInput.setText(text)
        val error = viewModel?.errorMessage
        updateRegistration(1, error)
        val message = error?.get()
        tvErrorMessage.text = message
        tvErrorMessage.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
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
        fun inflate(inflater: LayoutInflater): ActivityCouponBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityCouponBinding {
            val root = inflater.inflate(R.layout.activity_coupon, parent, false)
            if (attachToParent) parent?.addView(root)
            return ActivityCouponBinding(root)
        }

        @JvmStatic
        fun bind(view: View): ActivityCouponBinding = ActivityCouponBinding(view)
    }
}
