package giftcardview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.loadImage
import java.text.NumberFormat
import java.util.Locale
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.giftcard.recommend.enums.RecommendationListType
import recommendevent.GiftCardProductEvent
import recommendmodel.GiftCardProductItem
import v70.GiftCardInfoItem

/**
 * The gift card recommendation list: the recommended products ([GiftCardProductItem], view type PRODUCT) followed by
 * the information banner ([GiftCardInfoItem], view type BANNER), as the view model's ProductLoadedAction lists them.
 * Tapping a product posts ProductToggleEvent to the item's view model, which selects or deselects it.
 */
class GiftCardRecommendationAdapter : RecyclerView.Adapter<GiftCardRecommendationAdapter.RowViewHolder>() {
    private val items = ArrayList<Any>()

    fun clearItems() {
        val count = items.size
        items.clear()
        notifyItemRangeRemoved(0, count)
    }

    fun addItems(newItems: List<Any>) {
        val start = items.size
        items.addAll(newItems)
        notifyItemRangeInserted(start, newItems.size)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is GiftCardProductItem -> RecommendationListType.PRODUCT.ordinal
        is GiftCardInfoItem -> RecommendationListType.BANNER.ordinal
        else -> throw IllegalArgumentException("Unknown gift card recommendation row: ${items[position]::class.java.name}")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
        val layout = if (viewType == RecommendationListType.PRODUCT.ordinal) {
            R.layout.layout_gift_card_recommendation_product
        } else {
            R.layout.layout_gift_card_recommendation_info
        }
        return RowViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        holder.bind(items[position])
    }

    class RowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: Any) {
            when (item) {
                is GiftCardProductItem -> {
                    loadImage(itemView.findViewById(R.id.iv_gift_card_recommend_product), item.thumbImageUrl, "center_crop", null, null, false)
                    itemView.findViewById<TextView>(R.id.tv_gift_card_recommend_product_name)?.text = item.name
                    itemView.findViewById<TextView>(R.id.tv_gift_card_recommend_product_rate)?.apply {
                        visibility = if (item.isDiscounted) View.VISIBLE else View.GONE
                        text = context.getString(R.string.format_percent, item.discountRate.toString())
                    }
                    itemView.findViewById<TextView>(R.id.tv_gift_card_recommend_product_price)?.apply {
                        text = context.getString(
                            R.string.format_price_and_currency_unit,
                            NumberFormat.getInstance(Locale.US).format(item.discountPrice.toDouble())
                        )
                    }
                    // The check mark follows the item's selected flag, which the view model keeps in step with its two slots.
                    val check = itemView.findViewById<ImageView>(R.id.iv_gift_card_recommend_product_check)
                    check?.isSelected = item.selected.get()
                    itemView.setOnClickListener {
                        item.viewModel.onEntityUpdated(GiftCardProductEvent.ProductToggleEvent(item))
                        check?.isSelected = item.selected.get()
                    }
                }
                is GiftCardInfoItem -> {
                    itemView.findViewById<TextView>(R.id.tv_gift_card_recommend_info)?.text = item.content
                }
            }
        }
    }
}
