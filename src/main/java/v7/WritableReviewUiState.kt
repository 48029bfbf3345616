package v7

import androidx.databinding.ObservableBoolean

/**
 * The writable review list's flags (v2 WritableReviewViewModel): [loading] while the first page loads,
 * [empty] when nothing could be shown. [kind] is the compiled constructor's tag (5: this list).
 */
class WritableReviewUiState(val kind: Int) {
    val loading = ObservableBoolean(false)
    val empty = ObservableBoolean(false)
}
