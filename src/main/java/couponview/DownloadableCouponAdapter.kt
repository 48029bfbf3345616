package couponview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import couponitem.ProductDetailCouponItem
import viewbinding.ItemDownloadableCouponBinding

/**
 * The coupon download sheet's list: one row per coupon (couponitem.ProductDetailCouponItem, bound by
 * ItemDownloadableCouponBinding). The sheet clears it and submits the view model's items each time it is shown.
 */
class DownloadableCouponAdapter : RecyclerView.Adapter<DownloadableCouponAdapter.CouponViewHolder>() {

    private val items = ArrayList<ProductDetailCouponItem>()

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    /** Rows other than coupons have no holder in this list and are left out. */
    fun submitList(list: List<Any>) {
        items.clear()
        items.addAll(list.filterIsInstance<ProductDetailCouponItem>())
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder =
        CouponViewHolder(ItemDownloadableCouponBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        holder.binding.item = items[position]
        holder.binding.executePendingBindings()
    }

    class CouponViewHolder(val binding: ItemDownloadableCouponBinding) : RecyclerView.ViewHolder(binding.root)
}
