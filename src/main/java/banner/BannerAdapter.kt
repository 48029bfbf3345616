package banner

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import themefilter.PriceFilterItem

/**
 * The gift theme's price filter chips (DrataRexActivity builds it as BannerAdapter(6) for its header row and fills it
 * from ThemeAction.PriceFiltersUpdated). A chip shows its title, selected in the accent colour; a tap reports it
 * through [PriceFilterItem.onClick] (the view model applies or clears its range and loads again). [kind] is the list
 * kind its caller gives; the chips have the one layout.
 */
class BannerAdapter(val kind: Int) : RecyclerView.Adapter<BannerAdapter.ChipViewHolder>() {

    private val items = ArrayList<PriceFilterItem>()

    /** Shows [filters] in place of the chips shown so far. */
    fun submit(filters: List<PriceFilterItem>) {
        items.clear()
        items.addAll(filters)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipViewHolder =
        ChipViewHolder(parent.inflateView(R.layout.layout_gift_theme_price_filter_item))

    override fun onBindViewHolder(holder: ChipViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ChipViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById<TextView>(R.id.tv_price_filter)!!

        fun bind(item: PriceFilterItem) {
            title.text = item.title
            title.isSelected = item.selected.get()
            title.setTextColor(if (item.selected.get()) ACCENT else TEXT)
            itemView.setOnClickListener {
                item.onClick()
                // The tap changed this chip and unchecked the others.
                notifyDataSetChanged()
            }
        }
    }

    private companion object {
        const val ACCENT = 0xFFF1641E.toInt()
        const val TEXT = 0xFF333333.toInt()
    }
}
