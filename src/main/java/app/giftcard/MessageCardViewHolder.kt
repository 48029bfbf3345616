package app.giftcard

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import app.search.state2.ActionState
import app.ui.list2.BindingViewHolder
import cardselect.MessageCardItem
import com.bumptech.glide.Glide
import kr.zalnobex.me.idus.R

/**
 * A message card of the gift card checkout (layout_gift_card_checkout_message_card_item, a plain layout): the card's
 * image and message, shown selected while it is the chosen card; a tap chooses it (ActionState.Code with its id,
 * which the checkout view model's onBeforeEntityUpdated takes).
 */
class MessageCardViewHolder(val viewType: Int, view: View) : BindingViewHolder<Any, ViewDataBinding>(view) {

    private var item: MessageCardItem? = null

    private val selectedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            itemView.isSelected = item?.selected?.get() == true
        }
    }

    init {
        itemView.setOnClickListener { item?.let { it.listener.onEntityUpdated(ActionState.Code(it.cardId)) } }
    }

    override fun bind(position: Int, item: Any) {
        val card = item as MessageCardItem
        this.item?.selected?.removeOnPropertyChangedCallback(selectedCallback)
        this.item = card
        card.selected.addOnPropertyChangedCallback(selectedCallback)
        itemView.isSelected = card.selected.get()
        itemView.findViewById<TextView>(R.id.tv_message)?.text = card.message
        itemView.findViewById<ImageView>(R.id.iv_card)?.let { Glide.with(it).load(card.imageUrl).into(it) }
    }
}
