package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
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

    /** The screen's event handler (its view model), as the generated gift checkout binding types it; held for the layout. */
    var item: EventHandler? = null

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
