package groupstate

import androidx.databinding.ObservableField

/**
 * The link button of the gift card list's empty view (app.binding2.GiftCardItemBinding): the button
 * shows [label]; a tap sends [text], the link it opens (GiftCardActions.LoadMoreAction).
 */
class GroupFields {
    @JvmField
    val label: ObservableField<String> = ObservableField()

    @JvmField
    val text: ObservableField<String> = ObservableField()
}
