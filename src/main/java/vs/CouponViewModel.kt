package vs

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import listener.ItemClickListener
import ws.CouponItem

/**
 * The coupon drop-down of the class checkout: lists the coupons, checks [selectedCoupon], and on a
 * tap of an available coupon hands it to [itemClickListener] and asks the dialog to close.
 */
class CouponViewModel @Inject constructor() : ViewModel() {

    val dismissEvent = MutableLiveData<Unit>()

    var itemClickListener: ItemClickListener? = null

    var selectedCoupon: CouponItem? = null

    val adapter = CouponAdapter(this)

    fun onCouponClick(item: CouponItem) {
        if (!item.isAvailable) return
        selectedCoupon = item
        itemClickListener?.onItemClick(item)
        dismissEvent.value = Unit
    }

    class CouponAdapter(private val viewModel: CouponViewModel) :
        ListAdapter<CouponItem, CouponAdapter.Holder>(Diff) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(
                LayoutInflater.from(parent.context)
                    .inflate(android.R.layout.simple_list_item_single_choice, parent, false) as CheckedTextView,
            )

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = getItem(position)
            holder.text.text = item.title
            holder.text.isEnabled = item.isAvailable
            holder.text.isChecked = viewModel.selectedCoupon?.id == item.id
            holder.text.setOnClickListener { viewModel.onCouponClick(item) }
        }

        class Holder(val text: CheckedTextView) : RecyclerView.ViewHolder(text)

        private object Diff : DiffUtil.ItemCallback<CouponItem>() {
            override fun areItemsTheSame(oldItem: CouponItem, newItem: CouponItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: CouponItem, newItem: CouponItem) = oldItem == newItem
        }
    }
}
