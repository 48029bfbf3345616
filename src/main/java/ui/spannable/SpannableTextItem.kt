package ui.spannable

import android.text.SpannableStringBuilder
import androidx.databinding.ObservableBoolean
import checkout.SpannableItem
import app.event3.EntityEventListener
import viewtype.toCheckoutViewType

class SpannableTextItem(
    val text: String,
    val styledText: SpannableStringBuilder,
    val clickable : Boolean,
    val actionData: EntityEventListener?
) : SpannableItem {

    /**
     * Uses the identity hash code, so every instance gets its own key.
     */
    val itemKey: String = toCheckoutViewType().name + hashCode()

    /**
     * Starts hidden.
     */
    val isVisible = ObservableBoolean(false)

    override fun getViewType(): Int {
        return toCheckoutViewType().ordinal
    }

    override fun getItemId(): String {
        return itemKey
    }


}
