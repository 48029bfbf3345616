package reaction

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.bridge.MultiCallbackHandler
import app.startup.ReactionActions
import listitem.Identifiable

class ReactionItem(
    val actions: ReactionActions
) : Identifiable {

    /**
     * Fixed id, so only one reaction item can be told apart in a list.
     */
    override val itemId: String = "REACTION"

    /**
     * Derived on each read from the mapping, not stored.
     */
    override val viewType: Int
        get() = MultiCallbackHandler.mapPrineLorDetailViewType(this).ordinal

    /**
     * Observable fields let bound views update without rebinding the holder.
     */
    val isLoading = ObservableBoolean(false)

    val isVisible = ObservableBoolean(false)

    val title = ObservableField<CharSequence>("")

    val subtitle = ObservableField<CharSequence>("")

    val description = ObservableField<String>("")

    var index: Int = 0

}
