package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.labelvalue.LabelValue
import kr.zalnobex.me.idus.R

/**
 * Rows of the pay promotion dialog: each row of [layoutId] shows a promotion's payment means
 * (tv_label) and its benefit (tv_value).
 */
class PayPromotionAdapter(@LayoutRes private val layoutId: Int) :
    RecyclerView.Adapter<PayPromotionAdapter.PromotionViewHolder>() {

    private val items = ArrayList<LabelValue>()

    /** Drops every row. */
    fun clear() {
        val count = items.size
        items.clear()
        notifyItemRangeRemoved(0, count)
    }

    /** Adds [list] after the rows already shown. */
    fun submitList(list: List<LabelValue>) {
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromotionViewHolder =
        PromotionViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    override fun onBindViewHolder(holder: PromotionViewHolder, position: Int) {
        holder.bind(items[position])
    }

    class PromotionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val label: AppCompatTextView = checkNotNull(view.findViewById(R.id.tv_label))
        private val value: AppCompatTextView = checkNotNull(view.findViewById(R.id.tv_value))

        fun bind(promotion: LabelValue) {
            label.text = promotion.key
            value.text = promotion.value
        }
    }
}
