package app.home.model

import androidx.databinding.ObservableBoolean
import app.event3.EntityEventListener

/**
 * A home row with one text and a receive button (ProductImageBinding5, its impl TextStateBinding;
 * BindingViewHolder view type 7): the row shows [subtitle], is enabled while [selected] holds, and
 * a click sends ReceiveButtonState.Clicked(title, imageUrl) to [action].
 */
class HomeItem(
    @JvmField val title: String?,
    @JvmField val subtitle: String?,
    @JvmField val imageUrl: String?,
    selected: Boolean,
    @JvmField val action: EntityEventListener
) {
    /** Observable so the bound row follows changes; the constructor value is the start state. */
    @JvmField
    val selected = ObservableBoolean(selected)
}
