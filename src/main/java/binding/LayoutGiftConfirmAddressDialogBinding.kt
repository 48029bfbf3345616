package binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.address.AddressState
import app.address3.AddressSummary
import kr.zalnobex.me.idus.R

/**
 * Binding of layout/layout_gift_confirm_address_dialog (the shipping address a gift receiver confirms):
 * name, phone number and address of either [data]'s address or the address set by setAddress.
 */
class LayoutGiftConfirmAddressDialogBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    val tvName: AppCompatTextView = checkNotNull(root.findViewById<AppCompatTextView>(R.id.tv_name))
    val tvPhoneNumber: AppCompatTextView = checkNotNull(root.findViewById<AppCompatTextView>(R.id.tv_phone_number))
    val tvAddress: AppCompatTextView = checkNotNull(root.findViewById<AppCompatTextView>(R.id.tv_address))
    val cbSafetyNumber: AppCompatCheckBox = checkNotNull(root.findViewById<AppCompatCheckBox>(R.id.cb_safety_number))

    /** One bit per variable, in declaration order. */
    private var dirtyFlags = 0L

    private var addressValue: AddressSummary? = null

    var data: AddressState? = null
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

    fun setAddress(value: AddressSummary?) {
        addressValue = value
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (value) {
            is AddressSummary -> setAddress(value)
            is AddressState -> data = value
            else -> return false
        }
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L
        }
        // The state's address wins over one set directly.
        val summary = data?.address ?: addressValue
        tvName.text = summary?.displayName
        tvPhoneNumber.text = summary?.phoneNumber
        tvAddress.text = summary?.displayAddress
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
        fun inflate(inflater: LayoutInflater): LayoutGiftConfirmAddressDialogBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutGiftConfirmAddressDialogBinding {
            val root = inflater.inflate(R.layout.layout_gift_confirm_address_dialog, parent, false)
            if (attachToParent) parent?.addView(root)
            return LayoutGiftConfirmAddressDialogBinding(root)
        }

        @JvmStatic
        fun bind(view: View): LayoutGiftConfirmAddressDialogBinding = LayoutGiftConfirmAddressDialogBinding(view)
    }
}
