package app.anniversary2

import androidx.databinding.ObservableBoolean
import app.event3.EntityEventListener

/**
 * One anniversary type the user can pick (my birthday, a friend's birthday, ...), with the input
 * hints and which date options (lunar, unknown year, repeat) it offers and starts with.
 */
class AnniversaryItem(
    isSelected: Boolean,
    val anniversaryType: String,
    val name: String,
    val holderLabel: String,
    val holderText: String,
    val inputDescription: String,
    val canSelectLunar: Boolean,
    val canSelectUnknownYear: Boolean,
    val canSelectRepeat: Boolean,
    val defaultSelectLunar: Boolean,
    val defaultSelectUnknownYear: Boolean,
    val defaultSelectRepeat: Boolean,
    val eventNotifier: EntityEventListener
) {
    /** Whether this type is the chosen one; starts from the server's flag. */
    val selection = Selection(isSelected)

    class Selection(selected: Boolean) : ObservableBoolean(selected) {
        val isSelected: Boolean
            get() = get()
    }
}
