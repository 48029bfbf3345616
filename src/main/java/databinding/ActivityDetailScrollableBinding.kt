package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import kr.zalnobex.me.idus.R
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import detailui.SentGiftCardDetailUi

/**
 * Binding of layout/activity_detail_scrollable (sent gift card detail: two lists in one scroll view).
 */
class ActivityDetailScrollableBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    val thirdBinding: ThirdBinding = ThirdBinding(checkNotNull(root.findViewById<View>(R.id.third_binding)))

    val fourthBinding: FourthBinding = FourthBinding(checkNotNull(root.findViewById<View>(R.id.fourth_binding)))

    /**
     * Shows the loaded detail (the view model's `detail`): the card's date, title and amount, the taker's name and
     * number, the message card's message, the order number and the payment title above the payment rows.
     */
    fun setDetail(detail: SentGiftCardDetailUi?) {
        if (detail == null) return
        val context = root.context
        show(R.id.tv_created, detail.created)
        show(R.id.tv_card_title, detail.giftCardInfo.title)
        show(R.id.tv_amount, context.getString(R.string.format_price_and_currency_unit, detail.message.amount))
        show(R.id.tv_taker_name, detail.name + detail.postfix)
        show(R.id.tv_taker_cellphone, detail.cellphone)
        show(R.id.tv_message, detail.message.message)
        show(R.id.tv_order_number, detail.orderNumber)
        show(R.id.tv_payment_title, detail.title)
    }

    private fun show(id: Int, text: CharSequence) {
        checkNotNull(root.findViewById<TextView>(id)).text = text
    }

    /** Views inside the third_binding container. */
    class ThirdBinding(val root: View) {
        val recyclerView: RecyclerView = checkNotNull(root.findViewById<RecyclerView>(R.id.recycler_view))
    }

    /** Views inside the fourth_binding container. */
    class FourthBinding(val root: View) {
        val recyclerView: RecyclerView = checkNotNull(root.findViewById<RecyclerView>(R.id.recycler_view))
    }

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    // The layout binds no expressions; the views are driven by the screen.
    override fun executeBindings() = Unit

    override fun invalidateAll() {
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityDetailScrollableBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityDetailScrollableBinding {
            val root = inflater.inflate(R.layout.activity_detail_scrollable, parent, false)
            if (attachToParent) parent?.addView(root)
            return ActivityDetailScrollableBinding(root)
        }

        @JvmStatic
        fun bind(view: View): ActivityDetailScrollableBinding = ActivityDetailScrollableBinding(view)
    }
}
