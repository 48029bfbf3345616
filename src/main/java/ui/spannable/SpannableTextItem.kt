/*
 * Notice list item with plain text, styled text, a clickable flag, optional action data and an
 * observable visibility flag that starts false.
 */
package ui.spannable

import android.text.SpannableStringBuilder
import androidx.databinding.ObservableBoolean
import notice.NoticeItem
import app.event3.EntityEventListener
import app.bridge.CallbackHub

class SpannableTextItem(
    val text: String,
    val styledText: SpannableStringBuilder,
    val clickable : Boolean,
    val actionData: EntityEventListener?
) : NoticeItem {

    /**
     * Fixed at construction: the view type name followed by this object's hashCode.
     */
    val itemKey: String = CallbackHub.checkoutViewType(this).name + hashCode()

    val isVisible = ObservableBoolean(false)

    override val viewType: Int
        get() {
        return CallbackHub.checkoutViewType(this).ordinal
    }

    override val itemId: String
        get() {
        return itemKey
    }


}
