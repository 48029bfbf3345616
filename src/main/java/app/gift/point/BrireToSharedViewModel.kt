package app.gift.point

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.callbacks.DefaultFactory
import app.event3.BaseEventViewModel

class BrireToSharedViewModel : BaseEventViewModel() {

    /**
     * Unlike the observable fields, these plain vars do not notify bindings when they change.
     */
    var pending = false

    val loading = ObservableBoolean(false)
    val count = ObservableInt(0)

    val total = ObservableInt(0)

    var query = ""
    val title = ObservableField<String>("")
    val visible = ObservableBoolean(false)
    val subtitle = ObservableField<String>("")
    val message = ObservableField<String>("")
    val checked = ObservableBoolean(false)
    val label = ObservableField<String>("")
    val hint = ObservableField<String>("")
    val caption = ObservableField<String>("")

    /**
     * The send-complete row's message button (ButtonsTextBinding.MessageAction) flips this flag, so observers see each tap.
     */
    val messageEvent = ObservableBoolean(false)
    var keyword = ""
    /**
     * The share popup text, with a {receiver} placeholder that the send screen fills per contact: the summary's popup
     * message, which the summary's handler keeps as [query].
     */
    var template: String
        get() = query
        set(value) { query = value }
    var onClick : () -> Unit = {}
    /** On once the point check has filled the receiver (DispatchAction); back then leaves the mode before the screen. */
    val selectionMode = ObservableBoolean(false)

    /**
     * The factory runs on first access of the value, not when this object is built.
     */
    val lazyValue = lazy(DefaultFactory(9))
}
