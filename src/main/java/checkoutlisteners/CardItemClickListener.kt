// Used by the card list dialog of the checkout screen (EventDispatcher2).
package checkoutlisteners

import android.view.View
import android.widget.RadioGroup

/** A tap on the card row [index] of the selection dialog checks that row in [radioGroup]. */
class CardItemClickListener(
    private val radioGroup: RadioGroup,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        radioGroup.check(index)
    }
}
