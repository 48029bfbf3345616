package app.giftcard.model

import androidx.databinding.ObservableBoolean
import app.event3.BaseEventViewModel

/**
 * One background chip of the gift card screen: the [title] it shows and whether it is [selected];
 * a tap is posted to [eventNotifier] as GiftCardEffect.ClickAction with this model.
 */
class BackgroundModel(
    val title: String,
    selected: Boolean,
    val eventNotifier: BaseEventViewModel
) {
    val selected = ObservableBoolean(selected)
}
