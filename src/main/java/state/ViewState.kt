package state

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import kr.zalnobex.me.idus.common.enums.NetworkStatus

/**
 * The observable screen state of the comment sheet: loading and network status, the comment count
 * with its label, and the input (hint, reply target, length warning, submit button).
 *
 * [kind] tells the holders apart (the comment sheet creates its holder with kind 2).
 */
class ViewState(val kind: Int) {
    /** True while a page of comments is requested. */
    val loading = ObservableBoolean(false)
    val status = ObservableField(NetworkStatus.LOADING)
    val commentCount = ObservableInt(0)
    val commentCountLabel = ObservableField<CharSequence>("")
    val hintText = ObservableField("")
    /** The "replying to" text shown above the input while [replyMode] is on. */
    val replyText = ObservableField<CharSequence>("")
    val replyMode = ObservableBoolean(false)
    /** The warning shown while the comment is longer than allowed. */
    val lengthText = ObservableField<CharSequence>("")
    val lengthExceeded = ObservableBoolean(false)
    val submitEnabled = ObservableBoolean(false)
}
