package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.Observable
import kr.zalnobex.me.idus.presentation.gift.checkout.viewmodel.GiftCheckoutViewModel
import checkout.EventHandler
import kr.zalnobex.me.idus.R

/**
 * Binding of layout/activity_gift_checkout (gift checkout screen: address area with the gift card choices, then the payment list).
 */
class ActivityGiftCheckoutBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    val recyclerView: RecyclerView = checkNotNull(root.findViewById<RecyclerView>(R.id.recycler_view))

    val addressView: AddressView = AddressView(checkNotNull(root.findViewById<View>(R.id.address_view)))

    /** Views inside the address_view container. */
    class AddressView(val root: View) {
        val giftCardList: RecyclerView = checkNotNull(root.findViewById<RecyclerView>(R.id.gift_card_list))
    }

    /** The receiver's label and name field and the pay button (below the payment list). */
    val receiverLabel: AppCompatTextView = checkNotNull(root.findViewById(R.id.tv_gift_checkout_receiver_label))
    val receiverName: AppCompatEditText = checkNotNull(root.findViewById(R.id.et_gift_checkout_receiver_name))
    val payButton: AppCompatButton = checkNotNull(root.findViewById(R.id.btn_gift_checkout_pay))

    /**
     * The screen's event handler (its view model), as the generated gift checkout binding types it. A gift checkout's
     * view model is bound: the receiver field shows its label and placeholder and writes the typed name into the
     * receiver's text, the pay button shows the view model's button text (the total, after each load) and asks for the
     * payment.
     */
    var item: EventHandler? = null
        set(value) {
            field = value
            (value as? GiftCheckoutViewModel)?.let { bindCheckout(it) }
        }

    private fun bindCheckout(viewModel: GiftCheckoutViewModel) {
        val receiver = viewModel.receiverItem.primaryState
        receiverLabel.text = receiver.label
        receiverName.hint = receiver.placeholder
        receiverName.setText(receiver.text.get())
        receiverName.doAfterTextChanged { receiver.text.set(it?.toString().orEmpty()) }
        val buttonText = viewModel.loadingState.buttonText
        payButton.text = buttonText.get()
        buttonText.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                payButton.text = buttonText.get()
            }
        })
        payButton.setOnClickListener { viewModel.requestPayment() }
    }

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (value !is EventHandler) return false
        item = value
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    // The layout binds no expressions; the views are driven by the screen.
    override fun executeBindings() = Unit

    override fun invalidateAll() {
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityGiftCheckoutBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityGiftCheckoutBinding {
            val root = inflater.inflate(R.layout.activity_gift_checkout, parent, false)
            if (attachToParent) parent?.addView(root)
            return ActivityGiftCheckoutBinding(root)
        }

        @JvmStatic
        fun bind(view: View): ActivityGiftCheckoutBinding = ActivityGiftCheckoutBinding(view)
    }
}
